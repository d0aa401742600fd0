/*
 * Android resources for a Gradle-less Maven build (JDK 17 single-file program, run by exec-maven-plugin).
 *
 *  1. unzips the AARs: their classes (classes.jar, libs/*.jar) into target/classes (test-only AARs into
 *     target/test-classes), their res/, assets/ and manifests into the work folder;
 *  2. copies the app's and the AARs' res/ and rewrites what Debian's aapt (aapt1) does not read;
 *  3. declares in a small "android" addon package the framework symbols newer than framework-res.apk (API 29);
 *  4. runs aapt twice: once to learn the merged table, then with every id of the project's R.java pinned;
 *  5. writes the libraries' R classes and Robolectric's test_config.properties.
 *
 * Arguments are key=value: aarList, testAarList, classesOut, testClassesOut, res, assets, manifest, rJava,
 * frameworkRes, androidJar, minSdk, targetSdk, work, apk, testConfig, and optionally strictR, verbose.
 */
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Builds, without the Android Gradle plugin, the resource APK, the library R classes and the
 * Robolectric test config from AARs and the app's resources. main runs one fixed sequence: skip
 * when the input stamp matches, wipe the work folder, unpack the AARs, copy and rewrite each res
 * folder, merge assets, build a framework addon package, run aapt once to learn resource names,
 * pin every R.java id through a public.xml, run aapt again and check those ids, then compile the
 * library R classes and write the test config. All helpers read the static opt map and work path,
 * which main sets before calling any of them. A failed tool run or a wrong pinned id ends the
 * process through fail.
 */
public class AndroidResources {
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  static final String AAPT_NS = "http://schemas.android.com/aapt";
  /**
   * Arguments keep their given order, and a repeated key keeps its last value; the map's toString
   * feeds inputsHash, so changing any argument forces a rebuild.
   */
  static final Map<String, String> opt = new LinkedHashMap<>();
  static Path work;
  static boolean verbose;
  /**
   * Start time used by step and by the closing message; it is taken when the class loads, just
   * before main runs.
   */
  static long t0 = System.currentTimeMillis();

  public static void main(String[] args) throws Exception {
    for (String a : args) {
      // The split is at the first '=' only, so a value that itself contains '=' stays whole.
      int i = a.indexOf('=');
      opt.put(a.substring(0, i), a.substring(i + 1));
    }
    verbose = Boolean.parseBoolean(opt.getOrDefault("verbose", "false"));
    work = Paths.get(opt.get("work"));
    List<Path> aars = readList(opt.get("aarList"));
    List<Path> testAars = readList(opt.get("testAarList"));

    // The stamp is not enough on its own: both outputs must also exist, otherwise everything is
    // rebuilt.
    String stamp = inputsHash(aars, testAars);
    Path stampFile = work.resolve("stamp.txt");
    Path apk = Paths.get(opt.get("apk"));
    Path testConfig = Paths.get(opt.get("testConfig"));
    if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(apk)
        && Files.exists(testConfig)) {
      System.out.println("[android-resources] up to date");
      return;
    }
    // Wiping the work folder keeps rewritten resources, pads and R sources from an earlier run out
    // of this one.
    deleteTree(work);
    Files.createDirectories(work);

    // 1. AARs
    Map<String, byte[]> services = new TreeMap<>();
    // Service files from all jars are gathered first and written once per set, because each jar's
    // copy would otherwise overwrite the last; test AARs get their own map so their services stay
    // out of the main classes.
    Map<String, byte[]> testServices = new TreeMap<>();
    List<Path> aarDirs = new ArrayList<>();
    for (Path aar : aars) aarDirs.add(unpackAar(aar, Paths.get(opt.get("classesOut")), services));
    for (Path aar : testAars) unpackAar(aar, Paths.get(opt.get("testClassesOut")), testServices);
    writeServices(Paths.get(opt.get("classesOut")), services);
    writeServices(Paths.get(opt.get("testClassesOut")), testServices);
    step("aars");

    // 2. resources, app first (the first -S wins)
    List<Path> resDirs = new ArrayList<>();
    Path resRoot = work.resolve("res");
    // The app folder is added first and the numbered prefixes keep the AAR folders in list order,
    // which matters because aapt lets the first -S win.
    Path appRes = resRoot.resolve("0-app");
    copyTree(Paths.get(opt.get("res")), appRes);
    // The values folder must exist because zz_public.xml is written into it later even when the
    // app has no values of its own.
    Files.createDirectories(appRes.resolve("values"));
    resDirs.add(appRes);
    int n = 1;
    for (Path d : aarDirs) {
      Path r = d.resolve("res");
      // AARs without a res folder, or with an empty one, are skipped, so n counts only the folders
      // that are used.
      if (!Files.isDirectory(r) || isEmptyDir(r)) continue;
      Path to = resRoot.resolve((n++) + "-" + d.getFileName());
      copyTree(r, to);
      resDirs.add(to);
    }
    // Rewriting works on the copies under work, never on the app's or the AARs' own files.
    for (Path r : resDirs) rewriteResFolder(r);
    step("res rewrite");

    // 3. assets: the app's, then the AARs' (first wins)
    Path assets = work.resolve("assets");
    Files.createDirectories(assets);
    Path appAssets = Paths.get(opt.get("assets"));
    // copyTreeNoOverwrite keeps the first file at each path, so the app's assets win over the
    // AARs', and earlier AARs win over later ones.
    if (Files.isDirectory(appAssets)) copyTreeNoOverwrite(appAssets, assets);
    for (Path d : aarDirs) if (Files.isDirectory(d.resolve("assets"))) copyTreeNoOverwrite(d.resolve("assets"), assets);

    // 4. manifest copy for aapt, framework addon
    Path manifest = work.resolve("AndroidManifest.xml");
    // aapt gets its own copy because runAaptRetrying may strip attributes from it; the original
    // manifest is the one named in the test config.
    Files.copy(Paths.get(opt.get("manifest")), manifest);
    Path addon = frameworkAddon(resDirs, manifest);
    step("addon");

    // 5. pass 1, then the pinned ids of R.java, then pass 2
    Map<String, Map<String, String>> rJava = readRJava(Paths.get(opt.get("rJava")));
    Path pass1 = work.resolve("pass1.ap_");
    runAaptRetrying(resDirs, manifest, addon, pass1, null);
    // realNames maps each Java field name back to the resource name aapt knows, e.g. field
    // Theme_App to Theme.App, so that each public entry names the real resource.
    Map<String, Map<String, String>> realNames = dumpNames(pass1);
    StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    List<String> undefined = new ArrayList<>();
    Map<String, String> pinned = new LinkedHashMap<>();
    // Each R.java field that has a resource becomes a public pin; a field without one is listed as
    // undefined and stays unpinned, so aapt chooses its id freely.
    for (var t : rJava.entrySet()) {
      for (var f : t.getValue().entrySet()) {
        String real = realNames.getOrDefault(t.getKey(), Map.of()).get(f.getKey());
        if (real == null) {
          undefined.add(t.getKey() + "/" + f.getKey());
          continue;
        }
        pub.append("  <public type=\"").append(t.getKey()).append("\" name=\"").append(real)
            .append("\" id=\"").append(f.getValue()).append("\"/>\n");
        pinned.put(t.getKey() + "/" + f.getKey(), f.getValue());
      }
    }
    pub.append("</resources>\n");
    // Placing the file in the app folder means pass 2 reads the pins along with the app's other
    // values.
    Files.writeString(appRes.resolve("values/zz_public.xml"), pub);
    Files.write(work.resolve("r-java-undefined.txt"), undefined);
    if (!undefined.isEmpty()) {
      System.out.println("[android-resources] " + undefined.size()
          + " R.java fields have no resource yet (target/android-res/r-java-undefined.txt)");
      // With strictR, any undefined field fails the build; by default the list is only reported.
      if (Boolean.parseBoolean(opt.getOrDefault("strictR", "false"))) fail("R.java fields without a resource: " + undefined);
    }
    step("pass 1");
    Path symbols = work.resolve("symbols");
    Files.createDirectories(symbols);
    Files.createDirectories(work.resolve("aapt-gen"));
    // Pass 2 writes the real APK and, since symbols is given, R.txt and the generated sources.
    runAaptRetrying(resDirs, manifest, addon, apk, symbols);
    List<String> rTxt = Files.readAllLines(symbols.resolve("R.txt"));
    Map<String, String> given = new HashMap<>();
    // R.txt lines look like "int string app_name 0x7f0e001b" and become given["string/app_name"] =
    // "0x7f0e001b"; styleable lines are skipped because styleable is never pinned.
    for (String l : rTxt) {
      String[] p = l.split(" ");
      if (p[0].equals("int") && !p[1].equals("styleable")) given.put(p[1] + "/" + p[2], p[3]);
    }
    for (var e : pinned.entrySet()) {
      // Case is ignored because readRJava lowercases ids; a missing entry compares against an
      // empty string, so it fails too.
      if (!e.getValue().equalsIgnoreCase(given.getOrDefault(e.getKey(), ""))) {
        fail("pinned id of " + e.getKey() + " is " + given.get(e.getKey()) + ", R.java says " + e.getValue());
      }
    }
    step("pass 2");

    // 6. R classes of the libraries
    writeLibraryRClasses(rTxt, aarDirs, Paths.get(opt.get("classesOut")));
    step("R classes");

    // 7. Robolectric
    Files.createDirectories(testConfig.getParent());
    // The test config names the original manifest, not the copy aapt may have stripped.
    Files.writeString(testConfig,
        "android_resource_apk=" + apk.toAbsolutePath() + "\n"
            + "android_merged_manifest=" + Paths.get(opt.get("manifest")).toAbsolutePath() + "\n"
            + "android_custom_package=" + manifestPackage(Paths.get(opt.get("manifest"))) + "\n");
    // The stamp is written last, so a run that stops partway rebuilds everything next time.
    Files.writeString(stampFile, stamp);
    System.out.println("[android-resources] done in " + (System.currentTimeMillis() - t0) + " ms");
  }

  // ---------------------------------------------------------------- inputs

  static List<Path> readList(String file) throws IOException {
    // A missing argument or a missing list file means no AARs; entries are split on the platform
    // path separator.
    if (file == null || !Files.exists(Paths.get(file))) return List.of();
    String s = Files.readString(Paths.get(file)).trim();
    if (s.isEmpty()) return List.of();
    return Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
  }

  /**
   * Hashes each input's path, size and modification time rather than its contents; walked folders
   * are sorted so the order stays stable, and a missing file adds only its path.
   */
  static String inputsHash(List<Path> aars, List<Path> testAars) throws Exception {
    MessageDigest md = MessageDigest.getInstance("SHA-256");
    List<Path> files = new ArrayList<>();
    files.addAll(aars);
    files.addAll(testAars);
    for (String k : List.of("res", "assets")) {
      Path d = Paths.get(opt.get(k));
      if (Files.isDirectory(d)) try (Stream<Path> s = Files.walk(d)) { s.filter(Files::isRegularFile).sorted().forEach(files::add); }
    }
    for (String k : List.of("manifest", "rJava", "frameworkRes", "androidJar")) files.add(Paths.get(opt.get(k)));
    // The tool's own source, taken relative to the working directory, is part of the stamp, so
    // editing the tool forces a rebuild.
    files.add(Paths.get("tools/AndroidResources.java"));
    for (Path p : files) {
      md.update(p.toString().getBytes(StandardCharsets.UTF_8));
      if (Files.exists(p)) {
        md.update(Long.toString(Files.size(p)).getBytes());
        md.update(Long.toString(Files.getLastModifiedTime(p).toMillis()).getBytes());
      }
    }
    md.update(opt.toString().getBytes(StandardCharsets.UTF_8));
    return HexFormat.of().formatHex(md.digest());
  }

  // ---------------------------------------------------------------- AARs

  static Path unpackAar(Path aar, Path classesOut, Map<String, byte[]> services) throws IOException {
    // The folder name is the file name without .aar, so two AARs with the same file name share one
    // folder.
    String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
    Path dir = work.resolve("aars").resolve(name);
    Files.createDirectories(dir);
    try (ZipFile z = new ZipFile(aar.toFile())) {
      for (ZipEntry e : Collections.list(z.entries())) {
        if (e.isDirectory()) continue;
        String en = e.getName();
        // Jars go straight into the classes folder; res, assets, the manifest and R.txt go to the
        // AAR's work folder; every other entry is ignored.
        if (en.equals("classes.jar") || (en.startsWith("libs/") && en.endsWith(".jar"))) {
          try (InputStream in = z.getInputStream(e)) { unpackJar(in, classesOut, services); }
        } else if (en.startsWith("res/") || en.startsWith("assets/") || en.equals("AndroidManifest.xml")
            || en.equals("R.txt")) {
          Path to = dir.resolve(en);
          Files.createDirectories(to.getParent());
          try (InputStream in = z.getInputStream(e)) { Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING); }
        }
      }
    }
    return dir;
  }

  /**
   * Jar manifests, module-info, multi-release versions and signature files are dropped; signature
   * files would not match the merged classes folder. A later jar overwrites an earlier jar's file
   * at the same path.
   */
  static void unpackJar(InputStream jar, Path out, Map<String, byte[]> services) throws IOException {
    ZipInputStream zin = new ZipInputStream(jar);
    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
      String n = e.getName();
      if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
          || n.startsWith("META-INF/versions/") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
      byte[] b = zin.readAllBytes();
      if (n.startsWith("META-INF/services/")) {
        // Service files are joined instead of overwritten, so every jar's providers are kept.
        services.merge(n, b, (x, y) -> concat(x, y));
        continue;
      }
      Path to = out.resolve(n);
      Files.createDirectories(to.getParent());
      Files.write(to, b);
    }
  }

  /**
   * Adds a newline when the first part lacks one, so "a.B" and "c.D\n" give "a.B\nc.D\n" rather
   * than joining two lines into one.
   */
  static byte[] concat(byte[] a, byte[] b) {
    String s = new String(a, StandardCharsets.UTF_8);
    if (!s.endsWith("\n")) s += "\n";
    return (s + new String(b, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
  }

  /**
   * Duplicate lines are dropped, keeping first-seen order, and a final newline is added: "x\ny\nx"
   * is written as "x\ny\n".
   */
  static void writeServices(Path out, Map<String, byte[]> services) throws IOException {
    for (var e : services.entrySet()) {
      Path to = out.resolve(e.getKey());
      Files.createDirectories(to.getParent());
      LinkedHashSet<String> lines = new LinkedHashSet<>(Arrays.asList(new String(e.getValue(), StandardCharsets.UTF_8).split("\n")));
      Files.writeString(to, String.join("\n", lines) + "\n");
    }
  }

  // ---------------------------------------------------------------- res rewrite (aapt2-era resources for aapt1)

  static void rewriteResFolder(Path res) throws Exception {
    // res/navigation is unknown to aapt1: the graph goes to xml/ and an alias of type navigation points at it
    StringBuilder nav = new StringBuilder();
    // Each graph, e.g. navigation-v21/main.xml, moves to xml-v21/main__navigation.xml; navNames
    // keeps one navigation alias per base name across all qualifiers, and the emptied folder is
    // deleted.
    Set<String> navNames = new HashSet<>();
    try (DirectoryStream<Path> ds = Files.newDirectoryStream(res)) {
      for (Path d : ds) {
        String dn = d.getFileName().toString();
        if (!dn.equals("navigation") && !dn.startsWith("navigation-")) continue;
        Path xml = res.resolve(dn.replaceFirst("^navigation", "xml"));
        Files.createDirectories(xml);
        for (Path f : list(d)) {
          String base = f.getFileName().toString().replaceAll("\\.xml$", "");
          Files.move(f, xml.resolve(base + "__navigation.xml"));
          if (navNames.add(base)) nav.append("  <item type=\"navigation\" name=\"").append(base).append("\">@xml/").append(base)
              .append("__navigation</item>\n");
        }
        Files.delete(d);
      }
    }
    if (nav.length() > 0) {
      Files.createDirectories(res.resolve("values"));
      Files.writeString(res.resolve("values/zz_navigation.xml"), "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n" + nav + "</resources>\n");
    }

    // The file list is taken after the move, so the moved graphs are also scanned for ids and
    // macros.
    List<Path> xmls;
    try (Stream<Path> s = Files.walk(res)) {
      xmls = s.filter(p -> Files.isRegularFile(p) && p.toString().endsWith(".xml")).sorted().collect(Collectors.toList());
    }
    // macros: <macro name="m">value</macro>, used as @macro/m
    Map<String, String> macros = new HashMap<>();
    // All macro definitions are gathered and removed from their values files before any file is
    // expanded, because any file may use a macro defined in another; a later definition of the
    // same name replaces an earlier one.
    Pattern macroDef = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    for (Path f : xmls) {
      if (!isValues(f)) continue;
      String s = Files.readString(f);
      if (!s.contains("<macro")) continue;
      Matcher m = macroDef.matcher(s);
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
      Files.writeString(f, macroDef.matcher(s).replaceAll(""));
    }
    Set<String> ids = new TreeSet<>();
    Set<String> declaredIds = new HashSet<>();
    Pattern idRef = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
    for (Path f : xmls) {
      String s = Files.readString(f, StandardCharsets.UTF_8);
      String o = s;
      if (!macros.isEmpty() && s.contains("@macro/")) {
        // Up to ten rounds handle macros that refer to other macros; an unknown macro is left as
        // written, so a file that still has one runs all ten rounds.
        for (int round = 0; round < 10 && s.contains("@macro/"); round++) {
          Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
          StringBuilder sb = new StringBuilder();
          while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
          m.appendTail(sb);
          s = sb.toString();
        }
      }
      if (isValues(f)) {
        // Both forms of an id tag, self-closing and empty, become id items that aapt1 reads.
        s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item name=\"$1\" type=\"id\"/>");
        s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item name=\"$1\" type=\"id\"/>");
        s = dropFormatOnAndroidAttrs(s);
        // A percent dimen becomes a fraction item: <dimen name="w">50%</dimen> turns into <item
        // type="dimen" name="w" format="fraction">50%</item>.
        s = s.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>",
            "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
        // Overlayable and staging public group blocks are removed whole, together with their
        // contents.
        s = s.replaceAll("(?s)<overlayable\\b.*?</overlayable>", "");
        s = s.replaceAll("(?s)<staging-public-group(-final)?\\b.*?</staging-public-group(-final)?>", "");
        // Declared ids are read after the id tags were converted, so both original forms count as
        // declared.
        Matcher dm = Pattern.compile("<item\\s+[^>]*type=\"id\"[^>]*>").matcher(s);
        while (dm.find()) {
          Matcher nm = Pattern.compile("name=\"([^\"]+)\"").matcher(dm.group());
          if (nm.find()) declaredIds.add(nm.group(1));
        }
      }
      // Every @id and @+id reference is collected; any reference without a declaration in this
      // folder is declared in zz_ids.xml below.
      Matcher m = idRef.matcher(s);
      while (m.find()) ids.add(m.group(1));
      // Only files whose text changed are written back.
      if (!s.equals(o)) Files.writeString(f, s, StandardCharsets.UTF_8);
      // The check runs on the rewritten text, and extraction reparses the file from disk, which is
      // why it comes after the write.
      if (s.contains(AAPT_NS)) extractInlineAaptAttrs(f);
    }
    ids.removeAll(declaredIds);
    if (!ids.isEmpty()) {
      Files.createDirectories(res.resolve("values"));
      StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
      for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
      Files.writeString(res.resolve("values/zz_ids.xml"), sb.append("</resources>\n"));
    }
  }

  /**
   * Decided only by the parent folder's name, e.g. values-night counts and a file under xml does
   * not.
   */
  static boolean isValues(Path f) {
    String d = f.getParent().getFileName().toString();
    return d.equals("values") || d.startsWith("values-");
  }

  /**
   * Strips the format attribute only from attr declarations whose name starts with android:, e.g.
   * <attr name="android:textColor" format="color"/> becomes <attr name="android:textColor"/>.
   */
  static String dropFormatOnAndroidAttrs(String s) {
    Matcher m = Pattern.compile("<attr\\s[^>]*name=\"android:[^\"]+\"[^>]*>").matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(m.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
    m.appendTail(sb);
    return sb.toString();
  }

  /** Inline <aapt:attr name="android:x"> children go to sibling files; the parent gets android:x="@type/name__aaptN". */
  static void extractInlineAaptAttrs(Path f) throws Exception {
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    dbf.setNamespaceAware(true);
    Document doc = dbf.newDocumentBuilder().parse(f.toFile());
    String dirName = f.getParent().getFileName().toString();
    // The type comes from the folder name before the first '-', so a file in drawable-v24 yields
    // references like @drawable/icon__aapt1.
    String type = dirName.contains("-") ? dirName.substring(0, dirName.indexOf('-')) : dirName;
    String base = f.getFileName().toString().replaceAll("\\.xml$", "");
    Element root = doc.getDocumentElement();
    int counter = 0;
    // Each pass takes the first aapt:attr that holds no other aapt:attr, so inner blocks are
    // extracted before their parents and a parent's extracted file holds a reference instead of
    // the inner block.
    while (true) {
      NodeList all = doc.getElementsByTagNameNS(AAPT_NS, "attr");
      Element inner = null;
      for (int i = 0; i < all.getLength() && inner == null; i++) {
        Element e = (Element) all.item(i);
        if (e.getElementsByTagNameNS(AAPT_NS, "attr").getLength() == 0) inner = e;
      }
      if (inner == null) break;
      Element parent = (Element) inner.getParentNode();
      String attrName = inner.getAttribute("name");
      Element content = null;
      // Only the first element child becomes the new file; text and any further elements are
      // dropped.
      for (Node c = inner.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) { content = (Element) c; break; }
      String newName = base + "__aapt" + (++counter);
      if (content != null) {
        Document nd = dbf.newDocumentBuilder().newDocument();
        Element nr = (Element) nd.importNode(content, true);
        nd.appendChild(nr);
        NamedNodeMap ra = root.getAttributes();
        // The root's namespace declarations are copied onto the new root so prefixes such as
        // android: still resolve in the standalone file.
        for (int i = 0; i < ra.getLength(); i++) {
          Attr a = (Attr) ra.item(i);
          if ("http://www.w3.org/2000/xmlns/".equals(a.getNamespaceURI()) && !nr.hasAttribute(a.getName())) {
            nr.setAttributeNS(a.getNamespaceURI(), a.getName(), a.getValue());
          }
        }
        writeXml(nd, f.getParent().resolve(newName + ".xml"));
      }
      String prefix = attrName.contains(":") ? attrName.substring(0, attrName.indexOf(':')) : null;
      // The attribute keeps its namespace through its prefix, e.g. android:drawable is set in the
      // android namespace.
      String ns = prefix == null ? null : inner.lookupNamespaceURI(prefix);
      parent.setAttributeNS(ns, attrName, "@" + type + "/" + newName);
      parent.removeChild(inner);
    }
    writeXml(doc, f);
  }

  static void writeXml(Document doc, Path to) throws Exception {
    var t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
    try (OutputStream out = Files.newOutputStream(to)) { t.transform(new DOMSource(doc), new StreamResult(out)); }
  }

  // ---------------------------------------------------------------- framework addon

  static Path frameworkAddon(List<Path> resDirs, Path manifest) throws Exception {
    Path fw = Paths.get(opt.get("frameworkRes"));
    Set<String> fwPublic = new HashSet<>();
    Map<Integer, Integer> entryCount = new HashMap<>();
    Pattern spec = Pattern.compile("spec resource 0x([0-9a-f]{8}) android:([^/]+)/([^:]+): flags=0x([0-9a-f]{8})");
    Pattern typeLine = Pattern.compile("^    type (\\d+) configCount=\\d+ entryCount=(\\d+)");
    // Spec lines whose flags include 0x40000000 mark a framework symbol as public; type lines give
    // each type's entry count, and the +1 makes the key match the type byte taken from ids below.
    for (String l : exec(List.of("aapt", "dump", "resources", fw.toString()), null).split("\n")) {
      Matcher m = spec.matcher(l);
      if (m.find()) {
        if ((Long.parseLong(m.group(4), 16) & 0x40000000L) != 0) fwPublic.add(m.group(2) + "/" + m.group(3));
        continue;
      }
      Matcher t = typeLine.matcher(l);
      if (t.find()) entryCount.put(Integer.parseInt(t.group(1)) + 1, Integer.parseInt(t.group(2)));
    }
    // every android: symbol the resources and the manifest use
    Set<String> used = new TreeSet<>();
    // Four forms of use are collected: android:x= attributes, name="android:x" declarations,
    // ?android:x or ?android:attr/x theme references, and @android:type/name references.
    Pattern attrUse = Pattern.compile("\\bandroid:([A-Za-z_][A-Za-z0-9_]*)\\s*=");
    Pattern nameUse = Pattern.compile("name=\"android:([A-Za-z_][A-Za-z0-9_]*)\"");
    Pattern themeUse = Pattern.compile("\\?android:(?:attr/)?([A-Za-z_][A-Za-z0-9_]*)");
    Pattern refUse = Pattern.compile("@android:([a-z]+)/([A-Za-z_][A-Za-z0-9_.]*)");
    List<Path> files = new ArrayList<>();
    for (Path r : resDirs) try (Stream<Path> s = Files.walk(r)) { s.filter(p -> p.toString().endsWith(".xml")).forEach(files::add); }
    files.add(manifest);
    for (Path f : files) {
      String s = Files.readString(f, StandardCharsets.UTF_8);
      if (!s.contains("android:")) continue;
      for (Pattern p : List.of(attrUse, nameUse, themeUse)) {
        Matcher m = p.matcher(s);
        while (m.find()) used.add("attr/" + m.group(1));
      }
      Matcher m = refUse.matcher(s);
      while (m.find()) used.add(m.group(1) + "/" + m.group(2));
    }
    // Symbols that framework-res already makes public need no addon entry.
    used.removeAll(fwPublic);
    // their real (API 35) ids, from android-all's android.R
    Map<String, Integer> ids = new TreeMap<>();
    // The null parent means only the classes in the android jar are loaded; a name such as
    // style/Theme.Material is looked up as field Theme_Material, and a symbol that is not found is
    // skipped.
    try (URLClassLoader cl = new URLClassLoader(new URL[] {Paths.get(opt.get("androidJar")).toUri().toURL()}, null)) {
      for (String u : used) {
        String type = u.substring(0, u.indexOf('/')), name = u.substring(u.indexOf('/') + 1);
        try {
          Class<?> c = Class.forName("android.R$" + type, false, cl);
          ids.put(u, c.getField(name.replace('.', '_')).getInt(null));
        } catch (ReflectiveOperationException e) {
          // not an API symbol: left to aapt's own error
        }
      }
    }
    Path dir = work.resolve("framework-addon");
    Files.createDirectories(dir.resolve("res/values"));
    Files.writeString(dir.resolve("AndroidManifest.xml"),
        "<manifest xmlns:android=\"" + ANDROID_NS + "\" package=\"android\"/>\n");
    StringBuilder pub = new StringBuilder(), def = new StringBuilder();
    Map<Integer, Integer> maxEntry = new HashMap<>();
    Map<Integer, String> typeNames = new HashMap<>();
    for (var e : ids.entrySet()) {
      String type = e.getKey().substring(0, e.getKey().indexOf('/')), name = e.getKey().substring(e.getKey().indexOf('/') + 1);
      int id = e.getValue();
      // The type byte is the id's third byte, e.g. 0x01010622 gives type 0x01 and entry 0x0622.
      int t = (id >> 16) & 0xff;
      typeNames.put(t, type);
      maxEntry.merge(t, id & 0xffff, Math::max);
      pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
      def.append(addonDefinition(type, name));
    }
    // When a type's highest addon entry lies below the framework's last entry, a pad symbol takes
    // that last entry: with a count of 0x700 for type 1, the pad gets 0x010106ff.
    for (var e : maxEntry.entrySet()) {
      int t = e.getKey();
      int count = entryCount.getOrDefault(t, 0);
      if (e.getValue() + 1 < count) {
        String type = typeNames.get(t), name = "zz_addon_pad_" + type;
        pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x01%02x%04x\"/>%n", type, name, t, count - 1));
        def.append(addonDefinition(type, name));
      }
    }
    // Definitions come before the public entries, so each public id names a resource already
    // defined in the file.
    Files.writeString(dir.resolve("res/values/addon.xml"), "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n" + def + pub + "</resources>\n");
    Files.write(dir.resolve("symbols.txt"), ids.keySet());
    Path out = dir.resolve("framework-addon.apk");
    // -x asks aapt for non-application resource ids, which agrees with the 0x01 ids pinned in
    // addon.xml.
    exec(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(), "-S",
        dir.resolve("res").toString(), "-F", out.toString()), null);
    if (verbose) System.out.println("[android-resources] addon symbols: " + ids.keySet());
    return out;
  }

  /**
   * Gives each symbol a minimal definition of its type; attrs accept any format except lStar,
   * which is float, and any other type gets a plain item.
   */
  static String addonDefinition(String type, String name) {
    switch (type) {
      case "attr":
        return "  <attr name=\"" + name + "\" format=\""
            + (name.equals("lStar") ? "float" : "reference|string|color|dimension|boolean|integer|float|fraction") + "\"/>\n";
      case "color": return "  <color name=\"" + name + "\">#ff000000</color>\n";
      case "dimen": return "  <dimen name=\"" + name + "\">0dp</dimen>\n";
      case "string": return "  <string name=\"" + name + "\">" + name + "</string>\n";
      case "bool": return "  <bool name=\"" + name + "\">false</bool>\n";
      case "integer": return "  <integer name=\"" + name + "\">0</integer>\n";
      case "style": return "  <style name=\"" + name + "\"/>\n";
      case "id": return "  <item type=\"id\" name=\"" + name + "\"/>\n";
      default: return "  <item type=\"" + type + "\" name=\"" + name + "\">#00000000</item>\n";
    }
  }

  // ---------------------------------------------------------------- aapt

  static void runAaptRetrying(List<Path> resDirs, Path manifest, Path addon, Path out, Path symbols) throws Exception {
    // Runs up to twenty-one attempts; each failure reported as "String types not allowed" removes
    // that exact attribute and value from aapt's manifest copy and retries, and any other failure
    // ends the build.
    Pattern notAllowed = Pattern.compile("String types not allowed \\(at '([^']+)' with value '([^']*)'\\)");
    for (int attempt = 0; ; attempt++) {
      List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
          "--min-sdk-version", opt.get("minSdk"), "--target-sdk-version", opt.get("targetSdk"),
          "-M", manifest.toString()));
      // The res folders are passed in list order, and the addon is included before framework-res.
      for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
      cmd.addAll(List.of("-A", work.resolve("assets").toString(), "-I", addon.toString(), "-I", opt.get("frameworkRes")));
      // Symbols are only written in pass 2; the -J folder must already exist, which is why main
      // creates aapt-gen first.
      if (symbols != null) {
        cmd.addAll(List.of("-m", "-J", work.resolve("aapt-gen").toString(), "--output-text-symbols", symbols.toString()));
      }
      cmd.addAll(List.of("-F", out.toString()));
      if (verbose) System.out.println(String.join(" ", cmd));
      Proc p = run(cmd);
      if (p.code == 0) return;
      Matcher m = notAllowed.matcher(p.out);
      // For example, at 'foregroundServiceType' with value 'dataSync' removes
      // android:foregroundServiceType="dataSync" from the copy; if the text does not change, or
      // the attempts run out, the build fails.
      if (m.find() && attempt < 20 && m.group(1).length() > 0) {
        // an enum/flag value newer than API 29: the attribute leaves aapt's copy of the manifest only
        String s = Files.readString(manifest);
        String t = s.replaceAll("\\s+android:" + Pattern.quote(m.group(1)) + "=\"" + Pattern.quote(m.group(2)) + "\"", "");
        if (!t.equals(s)) {
          Files.writeString(manifest, t);
          System.out.println("[android-resources] aapt's manifest copy without android:" + m.group(1) + "=\"" + m.group(2) + "\"");
          continue;
        }
      }
      fail("aapt failed:\n" + p.out);
    }
  }

  /**
   * Maps type to Java field name to real name, e.g. style to Theme_App to Theme.App, matching the
   * lookup main makes for each R.java field.
   */
  static Map<String, Map<String, String>> dumpNames(Path apk) throws Exception {
    Map<String, Map<String, String>> names = new HashMap<>();
    Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]{8} [^:]+:([^/]+)/([^:]+):");
    for (String l : exec(List.of("aapt", "dump", "resources", apk.toString()), null).split("\n")) {
      Matcher m = spec.matcher(l);
      if (m.find()) names.computeIfAbsent(m.group(1), k -> new HashMap<>()).put(m.group(2).replace('.', '_'), m.group(2));
    }
    return names;
  }

  /**
   * Line-based: each "static final class X" line sets the current type and later int fields belong
   * to it; fields before any class line and all styleable fields are ignored, and only hex values
   * match.
   */
  static Map<String, Map<String, String>> readRJava(Path rJava) throws IOException {
    Map<String, Map<String, String>> r = new LinkedHashMap<>();
    String cls = null;
    Pattern c = Pattern.compile("static final class (\\w+)");
    Pattern f = Pattern.compile("public static (?:final )?int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+);");
    for (String l : Files.readAllLines(rJava)) {
      Matcher m = c.matcher(l);
      if (m.find()) { cls = m.group(1); continue; }
      m = f.matcher(l);
      if (m.find() && cls != null && !cls.equals("styleable")) {
        r.computeIfAbsent(cls, k -> new LinkedHashMap<>()).put(m.group(1), m.group(2).toLowerCase());
      }
    }
    return r;
  }

  // ---------------------------------------------------------------- R classes

  static void writeLibraryRClasses(List<String> rTxt, List<Path> aarDirs, Path classesOut) throws Exception {
    Map<String, StringBuilder> types = new TreeMap<>();
    // Styleable arrays appear as "int[] styleable Name { 0x..., 0x... }" and keep their list of
    // ids; every other line, including styleable index lines, goes under its own type.
    Pattern arr = Pattern.compile("int\\[\\] styleable (\\w+) \\{(.*)\\}");
    for (String l : rTxt) {
      if (l.isBlank()) continue;
      Matcher m = arr.matcher(l);
      StringBuilder sb;
      if (m.find()) {
        sb = types.computeIfAbsent("styleable", k -> new StringBuilder());
        sb.append("    public static final int[] ").append(m.group(1)).append(" = {").append(m.group(2).trim()).append("};\n");
        continue;
      }
      String[] p = l.split(" ");
      sb = types.computeIfAbsent(p[1], k -> new StringBuilder());
      sb.append("    public static final int ").append(p[2]).append(" = ").append(p[3]).append(";\n");
    }
    Path src = work.resolve("r-src");
    // One base R holds every constant, in type order, and uses protected constructors so the
    // package R classes below can extend it.
    StringBuilder base = new StringBuilder("package aapt.generated;\n\npublic class R {\n  protected R() {}\n");
    for (var t : types.entrySet()) {
      base.append("  public static class ").append(t.getKey()).append(" {\n    protected ").append(t.getKey()).append("() {}\n")
          .append(t.getValue()).append("  }\n");
    }
    base.append("}\n");
    List<Path> sources = new ArrayList<>();
    Path basePath = src.resolve("aapt/generated/R.java");
    Files.createDirectories(basePath.getParent());
    Files.writeString(basePath, base);
    sources.add(basePath);
    String appPackage = manifestPackage(Paths.get(opt.get("manifest")));
    Set<String> packages = new TreeSet<>();
    for (Path d : aarDirs) {
      Path m = d.resolve("AndroidManifest.xml");
      // An AAR without a manifest or without a package attribute is skipped; the app's own package
      // is excluded, and a package shared by several AARs gets a single class.
      String p = Files.exists(m) ? manifestPackage(m) : null;
      if (p != null && !p.equals(appPackage)) packages.add(p);
    }
    for (String p : packages) {
      // Each nested class extends the base type, so a reference like some.lib.R.string.x reaches
      // the one shared field.
      StringBuilder sb = new StringBuilder("package " + p + ";\n\npublic final class R {\n  private R() {}\n");
      for (String t : types.keySet()) {
        sb.append("  public static final class ").append(t).append(" extends aapt.generated.R.").append(t)
            .append(" { private ").append(t).append("() {} }\n");
      }
      sb.append("}\n");
      Path f = src.resolve(p.replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.writeString(f, sb);
      sources.add(f);
    }
    JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
    try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
      StringWriter w = new StringWriter();
      // Compiled for release 8 straight into the classes folder, next to the unpacked AAR classes.
      boolean ok = javac.getTask(w, fm, null, List.of("--release", "8", "-nowarn", "-d", classesOut.toString()), null,
          fm.getJavaFileObjectsFromPaths(sources)).call();
      if (!ok) fail("R classes did not compile:\n" + w);
    }
  }

  static String manifestPackage(Path manifest) throws IOException {
    // Takes the first package="..." anywhere in the file, or null when there is none.
    Matcher m = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest, StandardCharsets.UTF_8));
    return m.find() ? m.group(1) : null;
  }

  // ---------------------------------------------------------------- helpers

  record Proc(int code, String out) {}

  static Proc run(List<String> cmd) throws Exception {
    // stderr is merged into stdout and read to the end before waitFor, so a child that writes a
    // lot cannot block on a full pipe.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    return new Proc(p.waitFor(), out);
  }

  static String exec(List<String> cmd, Path dir) throws Exception {
    Proc p = run(cmd);
    // A non-zero exit ends the build with the command and its output.
    if (p.code != 0) fail(String.join(" ", cmd) + " failed:\n" + p.out);
    return p.out;
  }

  static void fail(String msg) {
    System.err.println("[android-resources] " + msg);
    // Exits with status 1, so after fail no caller code runs.
    System.exit(1);
  }

  static void step(String name) {
    if (verbose) System.out.println("[android-resources] " + name + " at " + (System.currentTimeMillis() - t0) + " ms");
  }

  static List<Path> list(Path d) throws IOException {
    try (Stream<Path> s = Files.list(d)) { return s.sorted().collect(Collectors.toList()); }
  }

  static boolean isEmptyDir(Path d) throws IOException {
    try (Stream<Path> s = Files.list(d)) { return s.findAny().isEmpty(); }
  }

  static void copyTree(Path from, Path to) throws IOException {
    // A missing source still produces an empty target folder.
    if (!Files.isDirectory(from)) { Files.createDirectories(to); return; }
    try (Stream<Path> s = Files.walk(from)) {
      for (Path p : (Iterable<Path>) s::iterator) {
        Path t = to.resolve(from.relativize(p).toString());
        if (Files.isDirectory(p)) Files.createDirectories(t);
        else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void copyTreeNoOverwrite(Path from, Path to) throws IOException {
    try (Stream<Path> s = Files.walk(from)) {
      for (Path p : (Iterable<Path>) s::iterator) {
        Path t = to.resolve(from.relativize(p).toString());
        if (Files.isDirectory(p)) Files.createDirectories(t);
        else if (!Files.exists(t)) Files.copy(p, t);
      }
    }
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    // Files are deleted on visit and folders after their contents, so every folder is empty when
    // deleted.
    Files.walkFileTree(d, new SimpleFileVisitor<>() {
      @Override public FileVisitResult visitFile(Path f, BasicFileAttributes a) throws IOException { Files.delete(f); return FileVisitResult.CONTINUE; }
      @Override public FileVisitResult postVisitDirectory(Path f, IOException e) throws IOException { Files.delete(f); return FileVisitResult.CONTINUE; }
    });
  }
}
