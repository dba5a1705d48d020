package stubs.server;

final class MineApi {
    static void register(ApiServer s) {
    }
}
