package stubs.server;

import java.util.*;

/** The API stand-in's in-memory state (part of stubs.server.ApiServer). */
final class Model {
    private int seq = 1;
    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<String, Account> tokens = new HashMap<>();
    final Map<String, Account> refreshTokens = new HashMap<>();
    final Map<Integer, Post> posts = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final List<Order> orders = new ArrayList<>();
    final List<Map<String, String>> reports = new ArrayList<>();
    final List<Map<String, String>> opinions = new ArrayList<>();
    /** WeChat sign-ins waiting for a phone: bind_id → openid. */
    final Map<String, String> binds = new HashMap<>();

    int next() {
        return seq++;
    }

    static final class Account {
        int id;
        String mobile, password = "", nickname, avatar = "", sex = "", email = "", area = "", industry = "";
        String realname = "", realnameMobile = "", idCard = "", openid;
        /** Submitted certification (null = none) and its review state: 0 review, 1 refused, 2 approved. */
        Map<String, String> cert;
        int certIdentity, certStatus = -1;
        String errInfo = "";
        final Map<Integer, Map<String, String>> drafts = new HashMap<>();
        /** The company owner this account administers, 0 = none. */
        int adminOf;
        final Set<Integer> collectedCompanies = new LinkedHashSet<>();
        /** Post ids viewed, newest last. */
        final LinkedHashSet<Integer> history = new LinkedHashSet<>();
        int seenPublish, seenComment;
    }

    static final class Post {
        int id, type, userId, views;
        String cid = "", itemName = "", mobile = "", city = "", address = "", point = "", subtitle = "", description = "";
        String dayId = "", topDay = "";
        List<String> images = new ArrayList<>();
        List<Map<String, Object>> custom = new ArrayList<>();
        /** Pinning asked for by the form; shown as pinned only once its order is paid. */
        boolean topAsked, topPaid;
        long created;
        final Set<Integer> likes = new HashSet<>(), collectors = new HashSet<>();
    }

    static final class Comment {
        int id, postId, userId;
        String content;
        long created;
        final List<Reply> replies = new ArrayList<>();
    }

    static final class Reply {
        int id, type, fromUser, toUser;
        String content;
        long created;
    }

    static final class Order {
        String no, key;
        int userId;
        double amount;
        boolean paid;
        Map<String, Object> payData;
    }

    Account byMobile(String mobile) {
        for (Account a : accounts.values()) if (a.mobile.equals(mobile)) return a;
        return null;
    }

    Comment commentOfReply(int replyId) {
        for (Comment c : comments.values()) for (Reply r : c.replies) if (r.id == replyId) return c;
        return null;
    }

    /** The certified account whose company this user acts for (itself, or the owner it administers). */
    Account company(Account a) {
        if (a.adminOf != 0 && accounts.containsKey(a.adminOf)) return accounts.get(a.adminOf);
        return a;
    }

    /** -1 none, 0 under review, 1 refused, 2 certified, 3 administrator of a certified company. */
    static int status(Account a) {
        return a.adminOf != 0 ? 3 : a.certStatus;
    }
}
