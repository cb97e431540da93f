// Stand-in server, empower area (not the real server).
package server;

class EmpowerApi {
    static void install(final StandInServer s) {
    }
}
