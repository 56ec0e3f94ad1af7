// Stand-in for com.facebook.GraphResponse (Facebook Graph API, a service that cannot be reached
// here): passed along with the answer; the app reads nothing from it.
package com.facebook;

public class GraphResponse {
    GraphResponse() {
    }
}
