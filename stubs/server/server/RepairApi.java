// Stand-in server, repair area (not the real server).
package server;

class RepairApi {
    static void install(final StandInServer s) {
    }
}
