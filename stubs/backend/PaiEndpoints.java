/*
 * The backend stand-in's endpoints of Pai, the site's short moments (area pai): the users who liked a moment and
 * the moments near a place. State: "pai_moments" ({id, content, user {uid, username, avatar}, like_num, reply_num,
 * is_liked, latitude, longitude, liked_users [users]}, newest first).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class PaiEndpoints {

    static final int PAGE_SIZE = 10;
    /** How far "near" reaches, in kilometres. */
    static final double NEAR_KM = 50;

    private PaiEndpoints() {
    }

    static void register(BackendStandIn backend) {
        backend.on("side/like-participate-list", PaiEndpoints::likeList);
        backend.on("side/near-dynamic-list", PaiEndpoints::nearList);
    }

    private static String str(Map<String, Object> params, String key) {
        Object value = params.get(key);
        return value == null ? "" : value.toString().trim();
    }

    private static int integer(Map<String, Object> params, String key) {
        String value = str(params, key);
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    private static JSONObject moment(BackendStandIn b, int id) {
        synchronized (b.list("pai_moments")) {
            for (JSONObject moment : b.<JSONObject>list("pai_moments")) {
                if (moment.getIntValue("id") == id) {
                    return moment;
                }
            }
        }
        throw new BackendStandIn.Error(1, "该动态不存在或已被删除");
    }

    /** Page n (from 1) of the items, as module feed entries of type 1. */
    private static JSONObject feed(List<JSONObject> all, int page) {
        int from = Math.max(page - 1, 0) * PAGE_SIZE;
        List<JSONObject> feed = new ArrayList<>();
        for (JSONObject item : all.subList(Math.min(from, all.size()), Math.min(from + PAGE_SIZE, all.size()))) {
            JSONObject entry = new JSONObject(true);
            entry.put("type", 1);
            entry.put("data", item);
            feed.add(entry);
        }
        JSONObject data = new JSONObject(true);
        data.put("feed", feed);
        return data;
    }

    /** The users who liked the moment side_id, latest first. */
    private static Object likeList(Map<String, Object> params, BackendStandIn b) {
        JSONArray liked = moment(b, integer(params, "side_id")).getJSONArray("liked_users");
        List<JSONObject> users = new ArrayList<>();
        if (liked != null) {
            for (int i = 0; i < liked.size(); i++) {
                users.add(liked.getJSONObject(i));
            }
        }
        return feed(users, integer(params, "page"));
    }

    /** The moments within NEAR_KM of latitude/longitude, nearest first, each with its distance. */
    private static Object nearList(Map<String, Object> params, BackendStandIn b) {
        double lat;
        double lon;
        try {
            lat = Double.parseDouble(str(params, "latitude"));
            lon = Double.parseDouble(str(params, "longitude"));
        } catch (NumberFormatException e) {
            throw new BackendStandIn.Error(1, "定位失败，请重新定位");
        }
        List<JSONObject> near = new ArrayList<>();
        synchronized (b.list("pai_moments")) {
            for (JSONObject moment : b.<JSONObject>list("pai_moments")) {
                if (moment.containsKey("latitude") && moment.containsKey("longitude")) {
                    double km = distanceKm(lat, lon, moment.getDoubleValue("latitude"), moment.getDoubleValue("longitude"));
                    if (km <= NEAR_KM) {
                        JSONObject item = new JSONObject(moment);
                        item.put("distance", String.format("%.1fkm", km));
                        item.put("distance_km", km);
                        near.add(item);
                    }
                }
            }
        }
        near.sort(Comparator.comparingDouble(item -> item.getDoubleValue("distance_km")));
        return feed(near, integer(params, "page"));
    }

    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
