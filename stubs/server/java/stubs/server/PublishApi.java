package stubs.server;

final class PublishApi {
    static void register(ApiServer s) {
    }
}
