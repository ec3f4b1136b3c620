package server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server (see StandInServer): stands in for the user service of
 * userutils/Constants (https://app.company.example/XCFHCOM/..., debug host 203.0.113.10).
 * Bodies are JSON (non-ASCII as \\uXXXX); replies {"rp_fg":"T"|"F",...}, non-ASCII as \\uXXXX.
 *   usermanager/userreg.action {u_nm,u_email,u_pd}: a new account, "F" when the name is taken; u_id.
 *   usermanager/userlogin.action {u_nm,u_pd}, or {td_plt,lgn} for a social platform's user (an
 *     account is made on its first login): "F" for a wrong name or password; u_id and a new sn_id.
 *   usermanager/tofindpassword.action {p_tp,u_email}: the reset request is kept (held "resets"),
 *     "F" when no account has that e-mail.
 *   usermanager/usersug.action {u_id,us_cont,...}: the feedback is kept (held "feedback").
 *   onlineinfo/online.action {u_id,onl_...}: the online report is kept (held "online").
 * Accounts are held as "users" (the fields sent, plus u_id and sn_id).
 */
final class Accounts {
	private final StandInServer server;

	Accounts(StandInServer server) {
		this.server = server;
	}

	StandInServer.Reply answer(StandInServer.Request r) {
		Map<String, Object> in = Json.object(r.text());
		List<Map<String, Object>> users = server.held("users");
		Map<String, Object> user;
		switch (r.name()) {
			case "userreg.action":
				user = StandInServer.find(users, "u_nm", in.get("u_nm")) == null ? in : null;
				if (user != null) {
					user.put("u_id", StandInServer.newId());
					users.add(user);
				}
				return reply(user, "u_id");
			case "userlogin.action":
				if (in.containsKey("td_plt")) {
					user = StandInServer.find(users, "td_plt", in.get("td_plt"), "lgn", in.get("lgn"));
					if (user == null) {
						user = in;
						user.put("u_id", StandInServer.newId());
						users.add(user);
					}
				} else {
					user = StandInServer.find(users, "u_nm", in.get("u_nm"), "u_pd", in.get("u_pd"));
				}
				if (user != null) user.put("sn_id", StandInServer.newId());
				return reply(user, "u_id", "sn_id");
			case "tofindpassword.action":
				user = StandInServer.find(users, "u_email", in.get("u_email"));
				if (user != null) server.held("resets").add(in);
				return reply(user);
			case "usersug.action":
				server.held("feedback").add(in);
				return reply(in);
			case "online.action":
				server.held("online").add(in);
				return reply(in);
			default:
				return StandInServer.notFound();
		}
	}

	/** rp_fg "T" with the user's given fields, or "F" when there is no user. */
	private static StandInServer.Reply reply(Map<String, Object> user, String... fields) {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		out.put("rp_fg", user != null ? "T" : "F");
		for (String field : fields)
			if (user != null) out.put(field, user.get(field));
		return StandInServer.json(out, true);
	}
}
