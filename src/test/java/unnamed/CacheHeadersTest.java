/*
 * Checks CacheHeaders, the helpers that turn Volley responses into cache entries and request
 * headers. The tests cover converting header lists and maps, merging cached headers into network
 * ones, deriving an entry's times and etag, conditional headers, and date parsing. Responses are
 * built by hand with status 200 and a network time of 0.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;
import com.android.volley.Cache;
import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Hidden header names, separators and date patterns are "" at run time; asserts follow that. */
@RunWith(RobolectricTestRunner.class)
public class CacheHeadersTest {

    private static final Header A = new Header("A", "1");
    private static final Header B = new Header("b", "2");

    /**
     * A null header array gives a response with a null header list, and fromNetworkResponse makes
     * no entry from such a response.
     */
    private static NetworkResponse response(byte[] data, Header... headers) {
        return new NetworkResponse(200, data, false, 0, headers == null ? null : Arrays.asList(headers));
    }

    @Test
    public void convertsHeadersBothWays() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("A", "1");
        map.put("b", "2");
        assertEquals(Arrays.asList(A, B), CacheHeaders.toHeaderList(map));
        // Lookup ignores case, so a and B find A and b.
        Map<String, String> ci = CacheHeaders.toCaseInsensitiveMap(Arrays.asList(A, B));
        assertEquals("1", ci.get("a"));
        assertEquals("2", ci.get("B"));
    }

    @Test
    public void mergeAddsOnlyCachedHeadersTheNetworkLacks() {
        List<Header> network = Collections.singletonList(new Header("ETag", "new"));
        Cache.Entry entry = new Cache.Entry();
        entry.allResponseHeaders = Arrays.asList(new Header("etag", "old"), A);
        // ETag and etag count as one name, so the network value wins and only A is appended. When
        // the list is null, the cached headers come from the responseHeaders map instead.
        assertEquals(Arrays.asList(network.get(0), A), CacheHeaders.mergeHeaders(network, entry));
        entry.allResponseHeaders = null;
        entry.responseHeaders = CacheHeaders.toCaseInsensitiveMap(Arrays.asList(new Header("ETAG", "old"), B));
        assertEquals(Arrays.asList(network.get(0), B), CacheHeaders.mergeHeaders(network, entry));
    }

    @Test
    public void entryFromResponse() {
        byte[] data = {1, 2};
        assertNull(CacheHeaders.fromNetworkResponse(response(data, (Header[]) null)));
        NetworkResponse plain = response(data, A);
        Cache.Entry entry = CacheHeaders.fromNetworkResponse(plain);
        assertArrayEquals(data, entry.data);
        // The entry shares the response's header map and list rather than copying them.
        assertSame(plain.headers, entry.responseHeaders);
        assertSame(plain.allHeaders, entry.allResponseHeaders);
        assertNull(entry.etag);
        // With none of the cache headers present, the four times stay 0, and summing them checks
        // all four in one assert.
        assertEquals(0, entry.ttl + entry.softTtl + entry.serverDate + entry.lastModified);

        // every hidden name is "": a "" header is date, cache-control, expiry, last-modified and etag at once
        long before = System.currentTimeMillis();
        entry = CacheHeaders.fromNetworkResponse(response(data, new Header("", "5")));
        assertEquals("5", entry.etag);
        // ttl and softTtl are equal and fall between the times read before and after the call, so
        // they follow the current time rather than the value 5.
        assertEquals(entry.ttl, entry.softTtl);
        assertTrue(entry.ttl >= before && entry.ttl <= System.currentTimeMillis());
        assertEquals(0, entry.serverDate + entry.lastModified);
        // an empty cache-control token is the hidden no-cache/no-store: not cached
        assertNull(CacheHeaders.fromNetworkResponse(response(data, new Header("", " "))));
    }

    @Test
    public void conditionalHeaders() {
        // A null entry yields an empty map, not null.
        assertTrue(CacheHeaders.buildConditionalHeaders(null).isEmpty());
        Cache.Entry entry = new Cache.Entry();
        entry.etag = "e";
        assertEquals(Collections.singletonMap("", "e"), CacheHeaders.buildConditionalHeaders(entry));
        entry.lastModified = 1000L;
        // The etag and last-modified headers share one key here, so the formatted date replaces e.
        assertEquals(Collections.singletonMap("", ""), CacheHeaders.buildConditionalHeaders(entry));
    }

    @Test
    public void datesAndDirectives() {
        // Parsing fails, so parseDate logs a warning that carries the ParseException and returns
        // 0.
        assertEquals(0L, CacheHeaders.parseDate("Thu, 01 Jan 1970 00:00:01 GMT"));
        ShadowLog.LogItem last = ShadowLog.getLogsForTag("unnamed").get(0);
        assertEquals(Log.WARN, last.type);
        assertTrue(last.throwable instanceof ParseException);
        // Empty input also returns 0, but it is logged only at debug level.
        assertEquals(0L, CacheHeaders.parseDate(""));
        assertEquals(Log.DEBUG, ShadowLog.getLogsForTag("unnamed").get(1).type);
        assertEquals("", CacheHeaders.formatTimestamp(1000L));
        // With a null map, or with no matching directive, the given default comes back.
        assertEquals("d", CacheHeaders.findDirectiveValue(null, "d"));
        assertEquals("d", CacheHeaders.findDirectiveValue(Collections.singletonMap("", "a; b=c"), "d"));
        assertEquals("", CacheHeaders.findDirectiveValueOrDefault(null));
    }
}
