/*
 * Describes a request by its URI and HttpMethod, with a hook that maps a header list.
 */
package cookies;

import android.net.Uri;

import java.util.List;

public interface Request {
   Uri getUri();

   HttpMethod getMethod();

   List mapHeaders(List headers);
}
