/* Server stand-in (see standin.StandInServer): the endpoints of template lists, state-assets signing, special work and the person picker. */
package standin.endpoints;

import standin.StandInServer;

public final class TemplateEndpoints {

    private TemplateEndpoints() {
    }

    public static void register(StandInServer s) {
    }
}
