// Stand-in for the app's backend (see stubs/server): follow-up questionnaires, their pushes and automatic plans.
package standin.server;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Follow-up as the backend keeps it. A questionnaire is a doctor's own (type 0) or a system one (type 1,
 * doctorPid 0); the system ones are the question bank and come from the seed file. A push hands a
 * questionnaire to one patient; the patient fills it in their own app, which is not part of this project, so
 * a filled push (finishStatus 1) comes only from the seed file. A plan pushes its questionnaires to its
 * patients at its push times while it is switched on.
 */
public final class FollowUps {

    public static class Questionnaire {
        public long pid, doctorPid;
        public int type;
        public String title = "", createTime = "", updateTime = "";
        public List<Question> questions = new ArrayList<>();
    }

    /** questionType 1 single choice, 2 multiple choice, 3 fill-in; options are the choices' titles. */
    public static class Question {
        public long pid;
        public int questionType;
        public String questionTitle = "";
        public List<String> options = new ArrayList<>();
    }

    public static class Push {
        public long pid, questionnairePid, patientPid, doctorPid;
        public int finishStatus, remindCount;
        public String createTime = "";
    }

    /** patientPid: the patient whose default timed push this is (0 for a plan made in the plan list). */
    public static class Plan {
        public long pid, doctorPid, patientPid;
        public int pushStatus;
        public String title = "", createTime = "";
        /** Days as the app sends them, e.g. "2025-3-7". */
        public List<String> pushTimes = new ArrayList<>();
        public List<Long> questionnaires = new ArrayList<>();
        public List<Long> patients = new ArrayList<>();
    }

    public final Map<Long, Questionnaire> questionnaires = new LinkedHashMap<>();
    public final Map<Long, Push> pushes = new LinkedHashMap<>();
    public final Map<Long, Plan> plans = new LinkedHashMap<>();
    private final Store store;

    FollowUps(Store store) {
        this.store = store;
    }

    /**
     * The seed: system questionnaires (a seed pid is kept, as the app names some system questionnaires by pid)
     * and pushes, each naming its doctor by phone and its patient by name.
     */
    static class Seed {
        List<Questionnaire> questionnaires = new ArrayList<>();
        List<SeedPush> pushes = new ArrayList<>();
    }

    static class SeedPush extends Push {
        String doctorPhone = "", patientName = "";
    }

    void load(Seed seed) {
        if (seed == null) return;
        for (Questionnaire q : seed.questionnaires) {
            q.type = 1;
            q.doctorPid = 0;
            if (q.pid == 0) q.pid = questionnairePid();
            for (Question x : q.questions) x.pid = store.nextPid();
            questionnaires.put(q.pid, q);
        }
        for (SeedPush p : seed.pushes) {
            Store.Doctor d = store.doctorByPhone(p.doctorPhone);
            if (d == null) continue;
            p.doctorPid = d.pid;
            for (Store.Patient x : store.patientsOf(d.pid)) {
                if (x.name.equals(p.patientName)) p.patientPid = x.pid;
            }
            p.pid = store.nextPid();
            pushes.put(p.pid, p);
        }
    }

    /** A new questionnaire pid, past the pids the seed chose. */
    public long questionnairePid() {
        long pid = store.nextPid();
        while (questionnaires.containsKey(pid)) pid = store.nextPid();
        return pid;
    }

    static String now() {
        return LocalDateTime.now().format(Health.SECOND);
    }
}
