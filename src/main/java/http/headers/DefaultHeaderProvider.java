/*
 * Supplies no extra headers: every URL gets a new, empty map.
 */
package http.headers;

import java.util.HashMap;
import java.util.Map;

public class DefaultHeaderProvider implements HeaderProvider {
    @Override
    public Map addHeaders(String url) {
        return new HashMap();
    }
}
