// Stand-in server, unlock area (not the real server).
package server;

class UnlockApi {
    static void install(final StandInServer s) {
    }
}
