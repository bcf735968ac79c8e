package standin;

/** Performance area of the stand-in backend (see StandInServer), written from the app's calls. */
public class PerformanceApi implements StandInServer.Api {

    @Override
    public void register(StandInServer s) {
    }
}
