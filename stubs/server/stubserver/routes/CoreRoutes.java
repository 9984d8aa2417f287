// The stub backend's endpoints for the Core part (see stubserver.StubServer).
package stubserver.routes;

import stubserver.StubServer;

public final class CoreRoutes implements StubServer.Routes {
    @Override
    public void register(StubServer server) {
    }
}
