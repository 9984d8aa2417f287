// The stub backend's endpoints for the Kyc part (see stubserver.StubServer).
package stubserver.routes;

import stubserver.StubServer;

public final class KycRoutes implements StubServer.Routes {
    @Override
    public void register(StubServer server) {
    }
}
