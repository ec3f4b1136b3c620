/*
 * Reports its outcome as a string: "empty" when the queue holds no quest, "sent" once the server
 * accepts one, and "failed" when the tries run out, the network drops or the thread is
 * interrupted.
 */
package unnamed;

import com.obdevo.netQuest.QuestUtils;
import com.obdevo.netQuest.domain.Quest;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONException;

// 发送队列中最早的一个请求，服务器接受后删除它；removeQuest 会结束本任务并启动下一个任务发送后面的请求
public final class QuestSender implements Callable<String> {

    private QuestUtils questUtils;

    public QuestSender(QuestUtils questUtils) {
        this.questUtils = questUtils;
    }

    @Override
    public String call() {
        Quest quest = QuestUtils.getDaoQuest(questUtils).getOneQuest();
        if (quest == null) {
            return "empty";
        }
        // The JSON body is built once and reused for every try.
        String json = QuestUtils.getQuestJson(questUtils, quest).toString();
        // Tried at most redo times while a network is up; a quest the server refuses stays queued.
        for (int i = 0; i < questUtils.redo && questUtils.hasAnyConnect()
                && !Thread.currentThread().isInterrupted(); i++) {
            try {
                // A reply whose result flag is false uses up a try, just like an I/O or JSON
                // error.
                if (QuestUtils.sendPost(questUtils, quest.getQuestUrl(), json).result) {
                    questUtils.removeQuest(quest);
                    return "sent";
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "failed";
    }
}
