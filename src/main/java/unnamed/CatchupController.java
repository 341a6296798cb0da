package unnamed;

/**
 * Two of the app's lambdas in one class, picked by kind. Kind 15 is the player's data source factory
 * over the HTTP one it holds. Kind 2 holds the view model: the player's listener reaches it as
 * catchupController when a catch-up can't play, when it switched hosts and when a catch-up ended.
 */
public final class CatchupController implements DataSourceFactory {
    public final Object viewModel;
    public final int kind;

    public CatchupController(Object viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public DataSource createDataSource() {
        return ((DataSourceFactory) this.viewModel).createDataSource();
    }

    /**
     * The stream's archive is marked broken now, which keeps canCatchUp from offering it for a day,
     * and the user is told.
     */
    public final void onUnavailable(StreamSource stream) {
        PlayerViewModel playerViewModel = (PlayerViewModel) this.viewModel;
        playerViewModel.getArchivePrefs().edit().putLong(String.valueOf(stream.id), System.currentTimeMillis()).apply();
        playerViewModel.emitRoute("Catch-up isn't available on this channel.", false, null);
    }
}
