/*
 * Keeps two static maps shared by all callers. register stores a class under a name, and initAll
 * creates each stored class through its no-argument constructor, calls init with the Application
 * and files the instance under the same name. getModule then finds an instance by a class's
 * canonical name. Classes must be registered before the first initAll that creates any instance,
 * because initAll returns at once while the instance map is non-empty.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * 一个模块注册表，用于管理已经注册的模块(AppModule),提供模块的初始化注册和获取功能。
 */
public class ModuleRegistry {

    // 模块类注册表，其中键为模块的名字，值为模块的类对象
    private static final Map<String, Class<?>> classRegistry = new HashMap<>();

    // 模块实例注册表，其中键为模块的名字，值为模块的实例对象
    private static final Map<String, AppModule> instanceRegistry = new HashMap<>();

    /**
     * 初始化注册表中的所有模块(AppModule)。
     *
     * @param app 应用程序实例
     */
    public static void initAll(Application app) {

        // 记录开始时的系统时间戳
        long start = System.currentTimeMillis();

        // 如果已经有注册过的模块实例，直接返回
        if (!instanceRegistry.isEmpty()) {

            // 计算耗时
            long duration = System.currentTimeMillis() - start;
            long threshold = 1708512815110L;

            // 耗时超过阈值时打印耗时
            if (duration > threshold) {
                System.out.println(duration + "");
            }

            // If the earlier run created nothing, for example because the class map was empty, the
            // instance map stays empty and the next call tries every class again.
            return;
        }

        // 循环遍历类注册表，获取模块的类信息
        for (Map.Entry<String, Class<?>> entry : classRegistry.entrySet()) {

            // 获取键值对中的模块名和模块类
            String key = entry.getKey();
            // HashMap iteration order is unspecified, so modules are initialised in no guaranteed
            // order.
            Class<?> value = entry.getValue();

            // 创建模块实例，成功则初始化并注册
            AppModule module = null;
            try {
                // 使用反射创建模块对象
                module = (AppModule) value.newInstance();
            } catch (Exception e) {
                // A failing constructor, a class that is not an AppModule or an inaccessible
                // constructor is logged and skipped, leaving no entry for that name.
                ErrorLogger.log(null, StringDecoder.decode("") + value + StringDecoder.decode(""));
            }

            // init runs outside the try, so an exception there stops the loop with the earlier
            // modules already registered.
            if (module != null) {
                // 调用模块的初始化方法
                module.init(app);
                // 将模块实例添加到模块实例注册表中
                instanceRegistry.put(key, module);
            }
        }

        // 记录结束时的系统时间戳
        long end = System.currentTimeMillis();

        // 计算耗时
        long duration = end - start;
        long threshold = 1708512815110L;

        // 耗时超过阈值时打印耗时
        if (duration > threshold) {
            System.out.println(duration + "");
        }
    }

    /**
     * 按模块类的规范名获取已创建的模块实例对象。
     *
     * @param cls 模块类
     * @param <T> 模块的泛型类型
     * @return 模块实例对象，如果未找到则返回null
     */
    @Nullable
    public static <T extends AppModule> T getModule(Class<T> cls) {

        // 记录开始时的系统时间戳
        long start = System.currentTimeMillis();

        // A module is found only when register used exactly the canonical name as its key;
        // otherwise, or before initAll, the result is null.
        Object instance = instanceRegistry.get(cls.getCanonicalName());
        T module = null;
        if (instance != null) {
            module = (T) instance;
        }

        // 记录结束时的系统时间戳
        long end = System.currentTimeMillis();

        // 计算耗时
        long duration = end - start;
        long threshold = 1708512815110L;

        // 耗时超过阈值时打印耗时
        if (duration > threshold) {
            System.out.println(duration + "");
        }

        return module;
    }

    /**
     * 按名字注册模块类。
     * @param name 模块名
     * @param cls 模块类对象
     */
    public static void register(String name, Class<?> cls) {
        // 记录开始时的系统时间戳
        long start = System.currentTimeMillis();

        // 通过名字将模块类存入类注册表中
        classRegistry.put(name, cls);

        // 记录结束时的系统时间戳
        long end = System.currentTimeMillis();

        // 计算耗时
        long duration = end - start;
        long threshold = 1708512815110L;

        // 耗时超过阈值时打印耗时
        if (duration > threshold) {
            System.out.println(duration + "");
        }
    }
}
