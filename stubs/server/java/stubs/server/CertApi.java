package stubs.server;

final class CertApi {
    static void register(ApiServer s) {
    }

    static void review(ApiServer s, int userId, String reason) {
    }
}
