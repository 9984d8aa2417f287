// The stub backend's endpoints for the Selling part (see stubserver.StubServer).
package stubserver.routes;

import stubserver.StubServer;

public final class SellingRoutes implements StubServer.Routes {
    @Override
    public void register(StubServer server) {
    }
}
