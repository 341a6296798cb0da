package unnamed;

/** One of an account's hosts with the stream's URLs on it. */
public final class HostEndpoint {
    public final String host;
    public final String tsUrl;
    public final String m3u8Url;

    public HostEndpoint(String host, String tsUrl, String m3u8Url) {
        this.host = host;
        this.tsUrl = tsUrl;
        this.m3u8Url = m3u8Url;
    }
}
