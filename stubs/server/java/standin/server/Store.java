// Stand-in for the app's backend (see stubs/server): its in-memory state.
package standin.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the stand-in knows: created from the seed file at start, then changed only by requests.
 * Callers hold the lock (the server runs every handler inside {@code synchronized (store)}).
 */
public class Store {

    public static class Doctor {
        public long pid;
        public String phone = "", password = "", name = "", birthday = "", photoUrl = "", qrcode = "";
        public int sex, auditStatus, approvalStatus;
        public long institutionPid, subInstitutionPid;
        public String institutionName = "", subInstitutionName = "", technicalTitle = "", duty = "", speciality = "";
        public String address = "", remarks = "", approvalOpinion = "", wxOpenId = "";
        public String easemobUsername = "", easemobPassword = "";
    }

    public static class Advert {
        public long pid;
        public int adFlag;
        /** A path on the stand-in ("/files/ad.png") or a full URL. */
        public String title = "", pictureUrl = "", link = "";
    }

    public static class Version {
        public int type;
        public String versionCode = "", versionName = "", downloadUrl = "";
    }

    /** A stored file: OSS objects under /&lt;bucket&gt;/&lt;key&gt; and seed files under /files/&lt;name&gt;. */
    public static class StoredObject {
        public final byte[] data;
        public final String contentType;

        public StoredObject(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType;
        }
    }

    public final Map<Long, Doctor> doctors = new LinkedHashMap<>();
    public final Map<String, Long> tokens = new HashMap<>();
    public final List<Advert> adverts = new ArrayList<>();
    public final List<Version> versions = new ArrayList<>();
    /** Path without the leading slash, e.g. "your-bucket/ic_user_icon/android_doctor_1_a.jpg". */
    public final Map<String, StoredObject> objects = new HashMap<>();
    /** STS security token -> expiry (epoch millis). */
    public final Map<String, Long> stsTokens = new HashMap<>();
    /** "phone/type" -> SMS verification code. */
    public final Map<String, String> smsCodes = new HashMap<>();
    public final SecureRandom random = new SecureRandom();
    private long lastPid;

    public long nextPid() {
        return ++lastPid;
    }

    /** An advert in the seed names a picture file beside the seed instead of a URL. */
    private static class SeedAdvert {
        int adFlag;
        String title = "", picture = "", link = "";
    }

    private static class SeedFile {
        List<Doctor> doctors = new ArrayList<>();
        List<SeedAdvert> adverts = new ArrayList<>();
        List<Version> versions = new ArrayList<>();
    }

    /** Loads the seed file; pictures it names are read from the seed's directory. */
    public static Store load(Path seed) throws IOException {
        Store s = new Store();
        SeedFile f;
        try (Reader r = new InputStreamReader(Files.newInputStream(seed), StandardCharsets.UTF_8)) {
            f = new Gson().fromJson(r, SeedFile.class);
        }
        for (Doctor d : f.doctors) {
            s.addDoctor(d);
        }
        for (SeedAdvert a : f.adverts) {
            Advert ad = new Advert();
            ad.pid = s.nextPid();
            ad.adFlag = a.adFlag;
            ad.title = a.title;
            ad.link = a.link;
            if (a.picture != null && !a.picture.isEmpty()) {
                Path file = seed.toAbsolutePath().getParent().resolve(a.picture);
                s.objects.put("files/" + a.picture, new StoredObject(Files.readAllBytes(file), contentType(a.picture)));
                ad.pictureUrl = "/files/" + a.picture;
            }
            s.adverts.add(ad);
        }
        s.versions.addAll(f.versions);
        return s;
    }

    /** Gives the doctor a pid and the values the backend derives (QR code, chat account). */
    public Doctor addDoctor(Doctor d) {
        d.pid = nextPid();
        if (d.qrcode.isEmpty()) d.qrcode = "DOCTOR" + d.pid;
        if (d.easemobUsername.isEmpty()) {
            d.easemobUsername = "doctor" + d.pid;
            d.easemobPassword = randomHex(8);
        }
        doctors.put(d.pid, d);
        return d;
    }

    public Doctor doctorByPhone(String phone) {
        for (Doctor d : doctors.values()) {
            if (d.phone.equals(phone)) return d;
        }
        return null;
    }

    public Doctor doctorByToken(String token) {
        Long pid = token == null ? null : tokens.get(token);
        return pid == null ? null : doctors.get(pid);
    }

    public String issueToken(Doctor d) {
        String token = randomHex(16);
        tokens.put(token, d.pid);
        return token;
    }

    /** The SMS gateway's part: makes a 6-digit code for phone and type, "sends" it to stdout, keeps it. */
    public String sendCode(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "/" + type, code);
        System.out.println("[stand-in] SMS to " + phone + " (type " + type + "): " + code);
        return code;
    }

    /** True when code is the last one sent for phone and type; a matched code is used up. */
    public boolean checkCode(String phone, String type, String code) {
        String key = phone + "/" + type;
        if (code == null || !code.equals(smsCodes.get(key))) return false;
        smsCodes.remove(key);
        return true;
    }

    public String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    public static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".pdf")) return "application/pdf";
        return "application/octet-stream";
    }
}
