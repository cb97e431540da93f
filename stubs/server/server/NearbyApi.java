// Stand-in server, nearby area (not the real server).
package server;

class NearbyApi {
    static void install(final StandInServer s) {
    }
}
