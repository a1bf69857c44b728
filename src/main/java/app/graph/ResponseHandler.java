/*
 * Receives a response through a and forwards it, with null, to a static method.
 */
package app.graph;

import com.facebook.m_2;

public final class ResponseHandler implements com.facebook.j_2.b_2 {
    @Override
    public final void a(m_2 response) {
        com.facebook.j_2.c_2.b(null, response);
    }

    public ResponseHandler(com.facebook.j_2.d_2 callback) {
    }
}
