package standin;

/** Check area of the stand-in backend (see StandInServer), written from the app's calls. */
public class CheckApi implements StandInServer.Api {

    @Override
    public void register(StandInServer s) {
    }
}
