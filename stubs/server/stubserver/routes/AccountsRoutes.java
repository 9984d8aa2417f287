// The stub backend's endpoints for the Accounts part (see stubserver.StubServer).
package stubserver.routes;

import stubserver.StubServer;

public final class AccountsRoutes implements StubServer.Routes {
    @Override
    public void register(StubServer server) {
    }
}
