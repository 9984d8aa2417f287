// The stub backend's endpoints for the Commerce part (see stubserver.StubServer).
package stubserver.routes;

import stubserver.StubServer;

public final class CommerceRoutes implements StubServer.Routes {
    @Override
    public void register(StubServer server) {
    }
}
