// Stand-in server, alert area (not the real server).
package server;

class AlertApi {
    static void install(final StandInServer s) {
    }
}
