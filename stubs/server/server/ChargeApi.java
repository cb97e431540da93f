// Stand-in server, charge area (not the real server).
package server;

class ChargeApi {
    static void install(final StandInServer s) {
    }
}
