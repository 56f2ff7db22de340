package unnamed;

/**
 * Answer to a request sent on a channel: its status code and data, or its abort.
 */
interface RequestCallback {
    /**
     * At most one of these is called per request, as RequestTracker ensures.
     */
    void onResult(int statusCode, Object data);

    void onAborted();
}
