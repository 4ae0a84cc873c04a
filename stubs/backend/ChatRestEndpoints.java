/*
 * The backend stand-in's endpoints of the rest of the chat area: the people near the user. State:
 * "chat_nearby_users" ({uid, username, avatar, gender (1 male, 2 female), age_group, sign, latitude,
 * longitude, seen_minutes_ago}).
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ChatRestEndpoints {

    static final int PAGE_SIZE = 10;
    /** The last-seen windows of the nearby filter, in minutes, by its code (0: any). */
    private static final int[] SEEN_WITHIN = {Integer.MAX_VALUE, 15, 60, 24 * 60, 3 * 24 * 60};

    private ChatRestEndpoints() {
    }

    static void register(BackendStandIn backend) {
        backend.on("chat/nearby", ChatRestEndpoints::nearby);
    }

    /** One page of the people matching the filters, nearest first, each with its distance from the caller. */
    private static Object nearby(Map<String, Object> params, BackendStandIn b) {
        double latitude = number(params, "latitude");
        double longitude = number(params, "longitude");
        int sex = (int) number(params, "sex");
        int age = (int) number(params, "age");
        int time = (int) number(params, "time");
        int page = Math.max((int) number(params, "page"), 1);
        if (time < 0 || time >= SEEN_WITHIN.length) {
            throw new BackendStandIn.Error(1, "参数错误");
        }
        List<JSONObject> found = new ArrayList<>();
        List<JSONObject> all = b.list("chat_nearby_users");
        synchronized (all) {
            for (JSONObject user : all) {
                if ((sex == 0 || user.getIntValue("gender") == sex)
                        && (age == 0 || user.getIntValue("age_group") == age)
                        && user.getIntValue("seen_minutes_ago") <= SEEN_WITHIN[time]) {
                    JSONObject row = new JSONObject(true);
                    row.put("uid", user.getIntValue("uid"));
                    row.put("username", user.getString("username"));
                    row.put("avatar", user.getString("avatar"));
                    row.put("gender", user.getIntValue("gender"));
                    row.put("sign", user.getString("sign"));
                    row.put("meters", meters(latitude, longitude, user.getDoubleValue("latitude"), user.getDoubleValue("longitude")));
                    found.add(row);
                }
            }
        }
        found.sort((x, y) -> Double.compare(x.getDoubleValue("meters"), y.getDoubleValue("meters")));
        List<JSONObject> answer = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            JSONObject row = found.get(i);
            double meters = (Double) row.remove("meters");
            row.put("distance", meters < 1000 ? Math.round(meters) + "m" : String.format(Locale.US, "%.1fkm", meters / 1000));
            answer.add(row);
        }
        return answer;
    }

    private static double number(Map<String, Object> params, String key) {
        Object value = params.get(key);
        String text = value == null ? "" : value.toString().trim();
        try {
            return text.isEmpty() ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw new BackendStandIn.Error(1, "参数错误");
        }
    }

    /** Great-circle distance in metres. */
    private static double meters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
