package stubs.server;

final class PostApi {
    static void register(ApiServer s) {
    }
}
