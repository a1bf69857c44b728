/*
 * Lists three request methods: GET, POST and DELETE.
 */
package app.graph;

public enum HttpMethod {
    GET,
    POST,
    DELETE
}
