// Part of the Cloud Functions stand-in: the server side of the callables the app uses. Each reads the
// request from the "parameters" field (Base64 of the request JSON, as the nativelib stand-in's
// DigitalSignature.encryptForFirebase makes it), acts for the signed-in FirebaseAuth user on the
// in-memory Realtime Database, and answers {"status": "OK"} (v11-AddUserOnline: the room info) or
// fails the task.
package com.google.firebase.functions;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

final class ServerFunctions {
    private static final Gson GSON = new Gson();

    private ServerFunctions() {}

    /**
     * The function runs on the caller's thread, so its database writes and the listener calls they
     * cause happen before call() returns its already completed Task; with Cloud Functions the Task
     * completes later. A RuntimeException thrown here, such as from Integer.parseInt or
     * getAsBoolean, leaves call() as a thrown exception, while the SDK reports every failure
     * through the Task.
     */
    static Object run(String name, Object data) throws FirebaseFunctionsException {
        String fn = name.startsWith("/") ? name.substring(1) : name;
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null && !fn.equals("v10-DoNothing")) {
            throw new FirebaseFunctionsException("sign in first", FirebaseFunctionsException.Code.UNAUTHENTICATED);
        }
        String uid = user == null ? null : user.getUid();
        JsonObject q = request(data);
        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        DatabaseReference rooms = root.child("livestream/rooms");
        switch (fn) {
            case "v10-DoNothing":
                break;
            case "v11-AddUserOnline": {
                JsonObject u = q.has("user") && q.get("user").isJsonObject() ? q.getAsJsonObject("user") : new JsonObject();
                u.addProperty("facebookId", uid);
                // The profile name the server keeps for the user (ikara/users/<uid>/name).
                Object profileName = value(root.child("ikara/users").child(uid).child("name"));
                if (profileName != null) u.addProperty("name", profileName.toString());
                root.child("livestream/roomUserOnline").child(room(q)).child(uid).setValue(tree(u));
                return roomInfo(rooms.child(room(q)), uid);
            }
            case "v10-RemoveUserOnline":
                root.child("livestream/roomUserOnline").child(room(q)).child(uid).removeValue();
                break;
            case "v10-AddComment": {
                DatabaseReference comments = root.child("livestream/roomComments").child(room(q));
                DatabaseReference c = str(q, "commentId") != null ? comments.child(str(q, "commentId")) : comments.push();
                Map<String, Object> comment = new HashMap<>();
                comment.put("message", need(q, "message"));
                comment.put("facebookId", uid);
                // The room lists it as a comment of the sender, with their profile (ikara/users).
                com.google.firebase.database.DataSnapshot sender = snapshot(root.child("ikara/users").child(uid));
                comment.put("idFirebase", c.getKey());
                comment.put("roomType", "COMMENT");
                comment.put("userId", uid);
                comment.put("userName", sender.child("name").getValue(String.class));
                comment.put("userProfile", sender.child("profileImageLink").getValue(String.class));
                comment.put("userLevel", sender.child("level").getValue(Integer.class));
                comment.put("targetId", str(q, "targetId"));
                comment.put("dateTime", System.currentTimeMillis());
                c.setValue(comment);
                break;
            }
            case "v3-AddMC":
            case "v3-StartMC": {
                Map<String, Object> mc = new HashMap<>();
                mc.put("isMC", true);
                mc.put("mcInfo/facebookId", uid);
                rooms.child(room(q)).updateChildren(mc);
                break;
            }
            case "v1_RemoveMC":
            case "v3-StopMC": {
                Map<String, Object> mc = new HashMap<>();
                mc.put("isMC", false);
                mc.put("mcInfo", null);
                rooms.child(room(q)).updateChildren(mc);
                break;
            }
            case "v10-StartSpeaking":
            case "v10-StopSpeaking":
                root.child("livestream/roomChair").child(room(q)).child(need(q, "chair")).child("isSpeaking")
                        .setValue(fn.equals("v10-StartSpeaking"));
                break;
            case "v11-AddConversationRoomChair": {
                // A seat as the room reads it (SeatState): the chair's id, who sits there, the mic state.
                String chairId = need(q, "chair");
                JsonObject u = q.has("user") && q.get("user").isJsonObject() ? q.getAsJsonObject("user") : new JsonObject();
                u.addProperty("facebookId", uid);
                Map<String, Object> seat = new HashMap<>();
                seat.put("chairId", chairId);
                seat.put("user", tree(u));
                seat.put("isSpeaking", false);
                root.child("livestream/roomChair").child(room(q)).child(chairId).setValue(seat);
                break;
            }
            case "v10-RemoveConversationRoomChair": {
                // The chair stays, empty.
                String chairId = need(q, "chair");
                root.child("livestream/roomChair").child(room(q)).child(chairId).setValue(java.util.Collections.singletonMap("chairId", chairId));
                break;
            }
            case "v1_UpdateSong": {
                JsonObject song = object(q, "song");
                DatabaseReference queue = root.child("livestream/roomQueueSong").child(room(q));
                DatabaseReference s = str(song, "firebaseId") != null ? queue.child(str(song, "firebaseId")) : queue.push();
                song.addProperty("firebaseId", s.getKey());
                song.addProperty("requesterId", uid);
                s.setValue(tree(song));
                break;
            }
            case "v3-StopSong":
            case "v1_DoneSong":
            case "v11-ByPassSong":
                root.child("livestream/roomQueueSong").child(room(q)).child(need(object(q, "song"), "firebaseId")).removeValue();
                break;
            case "v1_SetAdminForUser":
            case "v1_CancelAdminForUser":
            case "v1_SetVipForUser":
            case "v1_CancelVipForUser":
            case "v1_BlockUser": {
                String list = fn.contains("Admin") ? "admins" : fn.contains("Vip") ? "vips" : "blocked";
                DatabaseReference entry = rooms.child(room(q)).child(list).child(need(q, "facebookId"));
                if (fn.contains("Cancel")) {
                    entry.removeValue();
                } else {
                    entry.setValue(uid);
                }
                if (list.equals("blocked")) {
                    // The blocked user leaves the room: its online entry and chair go, and the
                    // room's comments carry the BLOCK notice that user's screen acts on.
                    String blocked = need(q, "facebookId");
                    DatabaseReference online = root.child("livestream/roomUserOnline").child(room(q)).child(blocked);
                    Object blockedName = value(online.child("name"));
                    online.removeValue();
                    Object chairs = value(root.child("livestream/roomChair").child(room(q)));
                    if (chairs instanceof Map) {
                        for (Map.Entry<?, ?> chair : ((Map<?, ?>) chairs).entrySet()) {
                            Object seated = chair.getValue() instanceof Map ? ((Map<?, ?>) chair.getValue()).get("user") : null;
                            if (seated instanceof Map && blocked.equals(((Map<?, ?>) seated).get("facebookId"))) {
                                root.child("livestream/roomChair").child(room(q)).child(chair.getKey().toString())
                                        .setValue(java.util.Collections.singletonMap("chairId", chair.getKey().toString()));
                            }
                        }
                    }
                    DatabaseReference notice = root.child("livestream/roomComments").child(room(q)).push();
                    Map<String, Object> comment = new HashMap<>();
                    comment.put("idFirebase", notice.getKey());
                    comment.put("userId", blocked);
                    comment.put("userName", blockedName);
                    comment.put("userType", "BLOCK");
                    comment.put("roomType", "NOTIFICATION");
                    comment.put("message", "blocked from the room");
                    comment.put("dateTime", System.currentTimeMillis());
                    notice.setValue(comment);
                }
                break;
            }
            case "v6-InviteMemberForUser":
                root.child("ikara/users").child(need(q, "facebookId")).child("invites").child(room(q)).setValue(uid);
                break;
            case "v10-SendMessage": {
                Map<String, Object> message = new HashMap<>();
                message.put("from", uid);
                message.put("message", need(q, "message"));
                message.put("type", str(q, "type"));
                message.put("dateTime", System.currentTimeMillis());
                root.child("ikara/privateChats").child(need(q, "firebaseId")).push().setValue(message);
                break;
            }
            case "v11-SubmitDailyTaskTimer": {
                Map<String, Object> task = new HashMap<>();
                task.put("fromAPI", need(q, "fromAPI"));
                task.put("submittedAt", System.currentTimeMillis());
                root.child("ikara/users").child(uid).child("inProgressTask").updateChildren(task);
                break;
            }
            case "v6-SetOnlineStatus":
                root.child("ikara/users").child(uid).child("online").setValue(q.has("connected") && q.get("connected").getAsBoolean());
                break;
            case "g1-ExitGame":
                root.child("ikara/users").child(uid).child("inGame").setValue(false);
                break;
            default:
                throw new FirebaseFunctionsException("no function " + name, FirebaseFunctionsException.Code.NOT_FOUND);
        }
        Map<String, Object> answer = new HashMap<>();
        answer.put("status", "OK");
        return answer;
    }

    /**
     * What a user entering a room learns: the stream server to join (the stream stand-in's
     * "stream.host"/"stream.port" when set, else the room's own domain and port), the user's role
     * there and whether the room has expired.
     */
    private static Map<String, Object> roomInfo(DatabaseReference roomRef, String uid) {
        com.google.firebase.database.DataSnapshot r = snapshot(roomRef);
        Map<String, Object> info = new HashMap<>();
        info.put("status", "OK");
        info.put("domain", System.getProperty("stream.host", r.child("domain").getValue(String.class)));
        String port = System.getProperty("stream.port");
        info.put("port", port != null ? Integer.parseInt(port) : r.child("port").exists() ? r.child("port").getValue(Integer.class) : 0);
        info.put("dateTime", System.currentTimeMillis());
        String role = uid.equals(r.child("ownerId").getValue(String.class)) ? "OWNER"
                : r.child("admins").hasChild(uid) ? "ADMIN" : r.child("vips").hasChild(uid) ? "VIP" : "USER";
        info.put("roomUserType", role);
        Long expired = r.child("expiredDate").getValue(Long.class);
        info.put("roomIsExpired", expired != null && expired < System.currentTimeMillis());
        info.put("isCandidates", r.child("candidates").hasChild(uid));
        return info;
    }

    /** The node's value now (the in-memory database answers at once). */
    private static com.google.firebase.database.DataSnapshot snapshot(DatabaseReference ref) {
        // This works only because this stub's Query calls onDataChange before
        // addListenerForSingleValueEvent returns; the SDK delivers the snapshot later on the main
        // thread, so out[0] would still be null here.
        Object[] out = new Object[1];
        ref.addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                out[0] = snapshot;
            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError error) {
            }
        });
        return (com.google.firebase.database.DataSnapshot) out[0];
    }

    /** The value at [ref] now. */
    private static Object value(DatabaseReference ref) {
        return snapshot(ref).getValue();
    }

    private static JsonObject request(Object data) throws FirebaseFunctionsException {
        if (!(data instanceof Map) || ((Map<?, ?>) data).get("parameters") == null) return new JsonObject();
        try {
            String json = new String(Base64.getDecoder().decode(String.valueOf(((Map<?, ?>) data).get("parameters"))), StandardCharsets.UTF_8);
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new FirebaseFunctionsException("parameters is not Base64 of a JSON object", FirebaseFunctionsException.Code.INVALID_ARGUMENT);
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String need(JsonObject o, String key) throws FirebaseFunctionsException {
        String v = str(o, key);
        if (v == null || v.isEmpty()) {
            throw new FirebaseFunctionsException(key + " is required", FirebaseFunctionsException.Code.INVALID_ARGUMENT);
        }
        return v;
    }

    private static String room(JsonObject q) throws FirebaseFunctionsException {
        return need(q, "roomId");
    }

    private static JsonObject object(JsonObject q, String key) throws FirebaseFunctionsException {
        if (!q.has(key) || !q.get(key).isJsonObject()) {
            throw new FirebaseFunctionsException(key + " is required", FirebaseFunctionsException.Code.INVALID_ARGUMENT);
        }
        return q.getAsJsonObject(key);
    }

    private static Object tree(JsonObject o) {
        return GSON.fromJson(o, Map.class);
    }
}
