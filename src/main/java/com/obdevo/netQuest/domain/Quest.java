/*
 * Plain holder for one stored request, with one field per column of BuilderQuest. questTime is the
 * table's primary key and the value removeQuest deletes by. No validation is done: fields stay 0
 * or null until set. BuilderQuest copies every field in both directions, while QuestUtils.toJson
 * sends only the table name, row and cause.
 */
package com.obdevo.netQuest.domain;

public class Quest {
	/**
	 * Must differ from every stored quest's time, or DaoQuest.insert rejects the quest and returns
	 * false.
	 */
	private long questTime;
	private int questOperation;
	private String questSysVer;
	private String questAppVer;
	private String questUrl;
	private String questTbName;
	private String questRow;
	private String questCause;

	public long getQuestTime() {
		return questTime;
	}

	public int getQuestOperation() {
		return questOperation;
	}

	public String getQuestSysVer() {
		return questSysVer;
	}

	public String getQuestAppVer() {
		return questAppVer;
	}

	public String getQuestUrl() {
		return questUrl;
	}

	public String getQuestTbName() {
		return questTbName;
	}

	public String getQuestRow() {
		return questRow;
	}

	public String getQuestCause() {
		return questCause;
	}

	public void setQuestTime(long questTime) {
		this.questTime = questTime;
	}

	public void setQuestOperation(int questOperation) {
		this.questOperation = questOperation;
	}

	public void setQuestSysVer(String questSysVer) {
		this.questSysVer = questSysVer;
	}

	public void setQuestAppVer(String questAppVer) {
		this.questAppVer = questAppVer;
	}

	public void setQuestUrl(String questUrl) {
		this.questUrl = questUrl;
	}

	public void setQuestTbName(String questTbName) {
		this.questTbName = questTbName;
	}

	public void setQuestRow(String questRow) {
		this.questRow = questRow;
	}

	public void setQuestCause(String questCause) {
		this.questCause = questCause;
	}

}
