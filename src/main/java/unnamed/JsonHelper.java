package unnamed;

import com.alibaba.fastjson.JSON;

/**
 * JSON text of an object, through fastjson.
 */
public final class JsonHelper {

    private JsonHelper() {
    }

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }
}
