package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server (see StandInServer): stands in for the cloud backup of
 * carmanager/Constants (https://app.example/My_Car_Info/car_info/..., debug host 203.0.113.10). It
 * keeps each user's records (held "car", "addOil", "longPark", "maintenance", "insucom", "image")
 * and photos (held "photos": u_id, imagename, o_id, ..., bytes).
 *   in_CarInfo {"<table>":{fields}}: the record is kept under a new server id, answered as
 *     {"rp_ft":"T","rid":id}; an insert of a record already held (same id and u_id) replaces it and
 *     keeps its id.
 *   update_CarInfo / del_CarInfo {"<table>":{fields}}: replace / remove the held record with that
 *     id and u_id; "F" when there is none.
 *   find_allCarInfo {"u_id"}: the user's records, one array per table, every field present ("" when
 *     never sent), non-ASCII as \\uXXXX.
 *   backupImage?u_id=&imagename=&o_id=...: the raw body is the photo of (u_id, o_id).
 *   downloadBackupImage?u_id=&url=<imagename>&o_id=: that photo's bytes (by o_id, else by name),
 *     404 when there is none.
 */
final class CloudRecords {
	/** Each table: its name, its id field, its other fields. */
	private static final String[] TABLES = {
			"car c_id u_id c_num c_bd c_mdl c_icon c_icmpy c_b_t c_sl c_sl_ph c_place",
			"addOil g_id u_id c_id g_tm g_cost g_mile g_detail",
			"longPark pa_id c_id u_id pa_nm pa_stm pa_etm pa_rtm pa_cost c_num c_place",
			"maintenance m_id c_id u_id m_tm m_mileage m_cost m_content m_place m_rmk m_rtm m_rmileage",
			"insucom i_id c_id u_id i_cpy i_level i_btm i_stm i_etm i_rtm",
			"image p_id c_id u_id p_type p_nm c_show"};

	private final StandInServer server;

	CloudRecords(StandInServer server) {
		this.server = server;
	}

	@SuppressWarnings("unchecked")
	StandInServer.Reply answer(StandInServer.Request r) {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		List<Map<String, Object>> photos = server.held("photos");
		String uid = r.query.get("u_id");
		switch (r.name()) {
			case "backupImage":
				photos.remove(StandInServer.find(photos, "u_id", uid, "o_id", r.query.get("o_id")));
				Map<String, Object> photo = new LinkedHashMap<String, Object>(r.query);
				photo.put("bytes", r.body);
				photos.add(photo);
				out.put("rp_ft", "T");
				return StandInServer.json(out, true);
			case "downloadBackupImage":
				photo = StandInServer.find(photos, "u_id", uid, "o_id", r.query.get("o_id"));
				if (photo == null) photo = StandInServer.find(photos, "u_id", uid, "imagename", r.query.get("url"));
				return photo == null ? StandInServer.notFound() : new StandInServer.Reply(200, "image/jpeg", (byte[]) photo.get("bytes"));
			case "find_allCarInfo":
				uid = (String) Json.object(r.text()).get("u_id");
				for (String table : TABLES) {
					String[] fields = table.split(" ");
					List<Object> rows = new ArrayList<Object>();
					for (Map<String, Object> record : server.held(fields[0])) {
						if (!uid.equals(record.get("u_id"))) continue;
						Map<String, Object> row = new LinkedHashMap<String, Object>();
						for (int k = 1; k < fields.length; k++)
							row.put(fields[k], record.containsKey(fields[k]) ? record.get(fields[k]) : "");
						rows.add(row);
					}
					out.put(fields[0], rows);
				}
				return StandInServer.json(out, true);
		}
		Map<String, Object> in = Json.object(r.text());
		String table = in.keySet().iterator().next();
		Map<String, Object> record = (Map<String, Object>) in.get(table);
		String idField = null;
		for (String t : TABLES)
			if (t.startsWith(table + " ")) idField = t.split(" ")[1];
		if (idField == null) return StandInServer.notFound();
		List<Map<String, Object>> rows = server.held(table);
		Map<String, Object> old = StandInServer.find(rows, idField, record.get(idField), "u_id", record.get("u_id"));
		switch (r.name()) {
			case "in_CarInfo":
				if (old == null) record.put(idField, StandInServer.newId());
				else rows.remove(old);
				rows.add(record);
				out.put("rp_ft", "T");
				out.put("rid", record.get(idField));
				break;
			case "update_CarInfo":
				if (old != null) rows.set(rows.indexOf(old), record);
				out.put("rp_ft", old != null ? "T" : "F");
				break;
			case "del_CarInfo":
				rows.remove(old);
				out.put("rp_ft", old != null ? "T" : "F");
				break;
			default:
				return StandInServer.notFound();
		}
		return StandInServer.json(out, true);
	}
}
