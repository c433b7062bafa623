// Part of the stand-in for the app's backend: the inbox cards that the cards module syncs. Cards
// come from data/cards.json; the stats and deletions the app posts are kept per user and answered
// back on the next sync.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stub.backend.StandInBackend.J;
import stub.backend.StandInBackend.Req;

final class CardRoutes {
    private final StandInBackend app;
    private final Map<String, Map<String, JsonObject>> stats = new HashMap<>();
    private final Map<String, Set<String>> deleted = new HashMap<>();

    CardRoutes(StandInBackend app) { this.app = app; }

    void register() {
        app.route("POST", "/cards/v1/sync", this::sync);
        app.route("POST", "/cards/v1/stats", this::stats);
        app.route("POST", "/cards/v1/delete", this::delete);
    }

    private synchronized Object sync(Req r) {
        String user = J.s(r.body(), "unique_id");
        Set<String> gone = deleted.getOrDefault(user, Set.of());
        Map<String, JsonObject> seen = stats.getOrDefault(user, Map.of());
        List<Object> cards = new ArrayList<>();
        for (JsonObject c : J.objs(app.data.cards, "cards")) {
            String id = J.s(c, "id");
            if (gone.contains(id)) continue;
            JsonObject card = J.withBase(c, r.base).getAsJsonObject();
            JsonObject s = seen.get(id);
            if (s != null) {
                JsonObject activity = card.getAsJsonObject("user_activity");
                activity.addProperty("is_clicked", J.b(s, "is_clicked"));
                activity.add("first_seen", s.get("first_seen"));
                JsonObject count = new JsonObject();
                count.add(user, s.get("show_count"));
                activity.add("show_count", count);
            }
            cards.add(card);
        }
        return J.o("sync_interval", app.data.cards.get("sync_interval"), "show_all_tab", true,
                "reset", J.a(), "categories", app.data.cards.get("categories"), "cards", cards);
    }

    private synchronized Object stats(Req r) {
        Map<String, JsonObject> mine = stats.computeIfAbsent(J.s(r.body(), "unique_id"), k -> new HashMap<>());
        for (JsonObject s : J.objs(r.body(), "stats")) mine.put(J.s(s, "card_id"), s);
        return J.o("result", "OK");
    }

    private synchronized Object delete(Req r) {
        Set<String> mine = deleted.computeIfAbsent(J.s(r.body(), "unique_id"), k -> new HashSet<>());
        for (JsonElement id : r.body().getAsJsonArray("card_ids")) mine.add(id.getAsString());
        return J.o("result", "OK");
    }
}
