// Stand-in server, profile area (not the real server).
package server;

class ProfileApi {
    static void install(final StandInServer s) {
    }
}
