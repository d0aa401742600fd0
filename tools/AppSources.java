/*
 * The sources that build (JDK 17 single-file program, run by exec-maven-plugin before kotlinc and javac):
 * every .kt and .java file under the given source roots, less the files and folders that the
 * "Kept out of the build" section of README.md lists, copied into one folder.
 *
 * Arguments: README.md, the output folder, then the source roots (a missing root is skipped).
 */
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

public class AppSources {
  public static void main(String[] args) throws IOException {
    List<String> keptOut = keptOut(Paths.get(args[0]));
    Path out = Paths.get(args[1]);
    Set<Path> wanted = new HashSet<>();
    int skipped = 0;
    for (int i = 2; i < args.length; i++) {
      Path root = Paths.get(args[i]);
      if (!Files.isDirectory(root)) continue;
      List<Path> files;
      try (Stream<Path> s = Files.walk(root)) {
        files = s.filter(p -> Files.isRegularFile(p) && (p.toString().endsWith(".kt") || p.toString().endsWith(".java")))
            .collect(Collectors.toList());
      }
      for (Path f : files) {
        String path = f.toString().replace('\\', '/');
        if (keptOut.stream().anyMatch(k -> k.endsWith("/") ? path.startsWith(k) : path.equals(k))) {
          skipped++;
          continue;
        }
        Path to = out.resolve(root.relativize(f).toString());
        wanted.add(to);
        byte[] b = Files.readAllBytes(f);
        if (!Files.exists(to) || !Arrays.equals(b, Files.readAllBytes(to))) {
          Files.createDirectories(to.getParent());
          Files.write(to, b);
        }
      }
    }
    if (Files.isDirectory(out)) {
      try (Stream<Path> s = Files.walk(out)) {
        for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) if (!wanted.contains(p)) Files.delete(p);
      }
    }
    System.out.println("[app-sources] " + wanted.size() + " files build, " + skipped + " kept out");
  }

  /** The paths in backticks that begin the list items of README.md's "Kept out of the build" section. */
  static List<String> keptOut(Path readme) throws IOException {
    List<String> r = new ArrayList<>();
    boolean in = false;
    Pattern item = Pattern.compile("^\\s*[-*] `([^`]+)`");
    for (String l : Files.readAllLines(readme)) {
      if (l.startsWith("## ")) in = l.toLowerCase().startsWith("## kept out of the build");
      else if (in) {
        Matcher m = item.matcher(l);
        if (m.find()) r.add(m.group(1));
      }
    }
    return r;
  }
}
