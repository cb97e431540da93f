// Stand-in server, recharge (phone top-up) area (not the real server).
package server;

class RechargeApi {
    static void install(final StandInServer s) {
    }
}
