// Stand-in for the chenenyu Router (com.chenenyu.router): build(path) gives a request that finds, among the
// manifest's activities, the one whose @Route value holds the path, and starts it.
package com.chenenyu.router;

public class Router {
    static final String TAG = "Router";

    public static RouteRequest build(String path) {
        return new RouteRequest(path);
    }
}
