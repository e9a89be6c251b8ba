/*
 * Contract that returns the map of headers to add for a URL.
 */
package http.headers;

import java.util.Map;

public interface HeaderProvider {
    Map addHeaders(String url);
}
