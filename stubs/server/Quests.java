package server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in server (see StandInServer): stands in for the service that takes the
 * requests com.obdevo.netQuest.QuestUtils keeps and resends (each Quest names its own URL; the
 * code names none, so callers point it at http://HOST/netQuest/...).
 *   POST {"sys_ver","app_ver","table_name","row","cause"}: kept (held "quest"), answered
 *     {"result":"T"}; "F", and nothing kept, when it names no table or no row.
 */
final class Quests {
	private Quests() {
	}

	static StandInServer.Reply answer(StandInServer server, StandInServer.Request r) {
		Map<String, Object> in = Json.object(r.text());
		boolean taken = in.get("table_name") != null && in.get("row") != null;
		if (taken) server.held("quest").add(in);
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		out.put("result", taken ? "T" : "F");
		return StandInServer.json(out, false);
	}
}
