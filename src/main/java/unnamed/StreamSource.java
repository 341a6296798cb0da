package unnamed;

import java.util.List;

/**
 * A stream to play: a live channel or a catch-up programme of an account, with its TS and HLS URLs
 * and the spare hosts that failover moves on to, first to last.
 */
public final class StreamSource {
    public final String accountId;
    public final long id;
    public final String name;
    public final int index;
    public final String tsUrl;
    public final String hlsUrl;
    public final boolean catchUp;
    public final List<HostEndpoint> hosts;

    public StreamSource(String accountId, long id, String name, int index, String tsUrl, String hlsUrl, boolean catchUp, List hosts) {
        this.accountId = accountId;
        this.id = id;
        this.name = name;
        this.index = index;
        this.tsUrl = tsUrl;
        this.hlsUrl = hlsUrl;
        this.catchUp = catchUp;
        this.hosts = hosts;
    }
}
