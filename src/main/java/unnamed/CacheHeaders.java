/*
 * Builds cache entries from network responses and turns stored entries back into request headers.
 * fromNetworkResponse parses up to three headers as dates through parseDate and tokenizes one
 * directive header to fill an entry's freshness times, etag and header collections.
 * buildConditionalHeaders later reads that entry's etag and lastModified, writing the date back
 * out with formatTimestamp. mergeHeaders combines a fresh response's headers with those kept in an
 * entry. Parsing and formatting each get a new SimpleDateFormat from createDateFormat, so no
 * formatter instance is shared between calls or threads.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import com.android.volley.Cache;
import com.android.volley.Header;
import com.android.volley.NetworkResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;

public class CacheHeaders
{
  /**
   * Header key that findDirectiveValue looks up before scanning its parameters; the annotation
   * restricts use to the library group.
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public static final String CACHE_CONTROL_HEADER = StringTable.lookup("");
  /**
   * Fallback that findDirectiveValueOrDefault passes in when no matching parameter is found.
   */
  private static final String defaultValue = StringTable.lookup("");
  /**
   * PARSE_PATTERN feeds parseDate and FORMAT_PATTERN feeds formatTimestamp; both go through
   * createDateFormat, so they share its locale and zone.
   */
  private static final String PARSE_PATTERN = StringTable.lookup("");
  private static final String FORMAT_PATTERN = StringTable.lookup("");
  
  /**
   * Takes milliseconds since the epoch and renders them with FORMAT_PATTERN in the zone that
   * createDateFormat sets.
   */
  public static String formatTimestamp(long timestamp)
  {
    return createDateFormat(FORMAT_PATTERN).format(new Date(timestamp));
  }
  
  /**
   * Network headers always win: every one is kept in its original order, duplicates included.
   * Cached headers are appended only when no network header has the same name, ignoring case.
   * Example: network [A:1] with cached [a:2, B:3] gives [A:1, B:3].
   */
  public static List<Header> mergeHeaders(List<Header> networkResponseHeaders, Cache.Entry cacheEntry)
  {
    // CASE_INSENSITIVE_ORDER makes the contains checks below treat names differing only in case as
    // equal.
    Set<String> networkHeaderNames = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
    if (!networkResponseHeaders.isEmpty()) {
      for (Header header : networkResponseHeaders) {
        networkHeaderNames.add(header.getName());
      }
    }
    List<Header> mergedHeaders = new ArrayList<>(networkResponseHeaders);
    // The cached list is preferred because, unlike the map, it can hold repeated names. When the
    // list is present but empty, the map is not consulted at all.
    if (cacheEntry.allResponseHeaders != null)
    {
      if (!cacheEntry.allResponseHeaders.isEmpty()) {
        for (Header header : cacheEntry.allResponseHeaders) {
          if (!networkHeaderNames.contains(header.getName())) {
            mergedHeaders.add(header);
          }
        }
      }
    }
    else if (!cacheEntry.responseHeaders.isEmpty()) {
      for (Map.Entry<String, String> header : cacheEntry.responseHeaders.entrySet()) {
        if (!networkHeaderNames.contains(header.getKey())) {
          mergedHeaders.add(new Header(header.getKey(), header.getValue()));
        }
      }
    }
    return mergedHeaders;
  }
  
  /**
   * A fresh instance per call, because SimpleDateFormat keeps mutable state and is not
   * thread-safe. Locale.US keeps day and month names independent of the device locale.
   */
  private static SimpleDateFormat createDateFormat(String pattern)
  {
    SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.US);
    dateFormat.setTimeZone(TimeZone.getTimeZone(StringTable.lookup("")));
    return dateFormat;
  }
  
  /**
   * Output order follows the map's iteration order; the list is pre-sized to the map's size.
   */
  public static List<Header> toHeaderList(Map<String, String> headers)
  {
    List<Header> headerList = new ArrayList<>(headers.size());
    for (Map.Entry<String, String> header : headers.entrySet()) {
      headerList.add(new Header(header.getKey(), header.getValue()));
    }
    return headerList;
  }
  
  /**
   * Returns fallback when headers is null or lacks the key. Otherwise the value is split, the
   * first piece is skipped, and each later piece is trimmed and split again. The first piece that
   * yields exactly two parts whose first part matches returns its second part. Example: pieces P0,
   * P1, P2, where P1 splits into three parts and P2 into [name, v], returns v.
   */
  public static String findDirectiveValue(@Nullable Map<String, String> headers, String fallback)
  {
    if (headers == null) {
      return fallback;
    }
    String value = headers.get(CACHE_CONTROL_HEADER);
    if (value != null)
    {
      String[] roughlyParsedHeaders = value.split(StringTable.lookup(""), 0);
      // the first part is the main value, the rest are key/value parameters
      for (int i = 1; i < roughlyParsedHeaders.length; i++)
      {
        String[] parts = roughlyParsedHeaders[i].trim().split(StringTable.lookup(""), 0);
        // Pieces that split into more or fewer than two parts are ignored, not partially read.
        if ((parts.length == 2) && (parts[0].equals(StringTable.lookup(""))))
        {
          fallback = parts[1];
          // Stops at the first match, so later repeats of the same parameter are never seen.
          break;
        }
      }
    }
    return fallback;
  }
  
  /**
   * Returns null when the response has no header map, or when a directive token is one of the two
   * refusal values. Otherwise it always returns an entry, even if every time field stays 0.
   */
  @Nullable
  public static Cache.Entry fromNetworkResponse(NetworkResponse response)
  {
    long ttl = 0L;
    long softTtl = 0L;
    // The clock is read once so that softTtl and ttl share the same base.
    long now = System.currentTimeMillis();
    
    Map<String, String> headers = response.headers;
    if (headers == null) {
      return null;
    }
    long serverDate = 0L;
    long lastModified = 0L;
    long serverExpires = 0L;
    long softExpire = 0L;
    long finalExpire = 0L;
    boolean hasCacheControl = false;
    boolean mustRevalidate = false;
    
    String headerValue = headers.get(StringTable.lookup(""));
    if (headerValue != null) {
      // parseDate yields 0 for unparsable text, which the serverDate > 0 test below treats as
      // absent.
      serverDate = parseDate(headerValue);
    }
    headerValue = headers.get(StringTable.lookup(""));
    String[] roughlyParsedHeaders;
    int i;
    String token;
    if (headerValue != null)
    {
      // Set as soon as the header exists, even if no token is recognised. In that case both times
      // become now, and the entry is stale immediately.
      hasCacheControl = true;
      roughlyParsedHeaders = headerValue.split(StringTable.lookup(""), 0);
      for (i = 0; i < roughlyParsedHeaders.length; i++)
      {
        token = roughlyParsedHeaders[i].trim();
        if ((token.equals(StringTable.lookup(""))) || (token.equals(StringTable.lookup(""))))
        {
          // One refusal token makes the whole response uncacheable, whatever other tokens say.
          return null;
        }
        if (token.startsWith(StringTable.lookup("")))
        {
          try
          {
            // Digits after the eighth character are read as seconds. A parse failure keeps the
            // earlier value, and a later valid token of the same kind overwrites it.
            softExpire = Long.parseLong(token.substring(8));
          }
          catch (Exception e) {}
        }
        else if (token.startsWith(StringTable.lookup("")))
        {
          try
          {
            finalExpire = Long.parseLong(token.substring(23));
          }
          catch (Exception ignore) {}
        }
        else if ((token.equals(StringTable.lookup(""))) || (token.equals(StringTable.lookup(""))))
        {
          // Either of these tokens stops finalExpire from extending ttl past softTtl.
          mustRevalidate = true;
        }
      }
    }
    headerValue = headers.get(StringTable.lookup(""));
    if (headerValue != null) {
      serverExpires = parseDate(headerValue);
    }
    headerValue = headers.get(StringTable.lookup(""));
    if (headerValue != null) {
      lastModified = parseDate(headerValue);
    }
    String serverEtag = headers.get(StringTable.lookup(""));
    if (hasCacheControl)
    {
      // Example: softExpire 60 and finalExpire 120 give softTtl = now + 60000. ttl is then now +
      // 180000, or now + 60000 when mustRevalidate is set. A present directive header makes the
      // expiry date unused.
      softTtl = now + softExpire * 1000L;
      ttl = mustRevalidate ? softTtl : softTtl + finalExpire * 1000L;
    }
    else if ((serverDate > 0L) && (serverExpires >= serverDate))
    {
      ttl = now + (serverExpires - serverDate);
      softTtl = ttl;
    }
    Cache.Entry entry = new Cache.Entry();
    entry.data = response.data;
    entry.etag = serverEtag;
    entry.ttl = ttl;
    entry.softTtl = softTtl;
    entry.serverDate = serverDate;
    entry.lastModified = lastModified;
    // The map and the list are both kept, because mergeHeaders reads the list first and falls back
    // to the map.
    entry.responseHeaders = headers;
    entry.allResponseHeaders = response.allHeaders;
    
    return entry;
  }
  
  /**
   * A null entry yields Collections.emptyMap(), which rejects puts. Otherwise the result is a new
   * mutable map with at most two entries.
   */
  public static Map<String, String> buildConditionalHeaders(Cache.Entry entry)
  {
    if (entry == null) {
      return Collections.emptyMap();
    }
    Map<String, String> extraHeaders = new HashMap<>();
    if (entry.etag != null) {
      extraHeaders.put(StringTable.lookup(""), entry.etag);
    }
    // A value of 0 covers both a missing header and one that parseDate could not read.
    if (entry.lastModified > 0L) {
      extraHeaders.put(StringTable.lookup(""), formatTimestamp(entry.lastModified));
    }
    return extraHeaders;
  }
  
  /**
   * Returns epoch milliseconds, or 0 on ParseException. Two specific inputs are logged at debug
   * level and all others at warn with the exception. Other runtime exceptions are not caught.
   */
  public static long parseDate(String dateStr)
  {
    try
    {
      return createDateFormat(PARSE_PATTERN).parse(dateStr).getTime();
    }
    catch (ParseException e)
    {
      String errorLog = StringTable.lookup("");
      if ((StringTable.lookup("").equals(dateStr)) || 
        (StringTable.lookup("").equals(dateStr))) {
        Logger.debug(errorLog, dateStr);
      } else {
        Logger.warn(e, errorLog, dateStr);
      }
    }
    return 0L;
  }
  
  /**
   * Later headers overwrite earlier ones with the same name ignoring case. TreeMap keeps the first
   * key's casing, so [A:1, a:2] becomes {A:2}.
   */
  public static Map<String, String> toCaseInsensitiveMap(List<Header> headers)
  {
    Map<String, String> caseInsensitiveHeaders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    for (Header header : headers) {
      caseInsensitiveHeaders.put(header.getName(), header.getValue());
    }
    return caseInsensitiveHeaders;
  }
  
  /**
   * Same lookup as findDirectiveValue, with defaultValue as the fallback.
   */
  public static String findDirectiveValueOrDefault(@Nullable Map<String, String> headers)
  {
    return findDirectiveValue(headers, defaultValue);
  }
}
