// The stub backend's endpoints for the Home part (see stubserver.StubServer).
package stubserver.routes;

import stubserver.StubServer;

public final class HomeRoutes implements StubServer.Routes {
    @Override
    public void register(StubServer server) {
    }
}
