// generate-sources: copies the sources that are in the build (src/main/java less build/excluded-sources.txt),
// makes library res/ readable for Debian's aapt, runs aapt over the app's and the libraries' resources into one
// table (target/resources.ap_), and writes R for the app, for each library package and for the project's own
// packages listed in build/r-packages.txt, all with the ids of that one table.
def base = project.basedir
def target = new File(project.build.directory)
def appPkg = project.properties['app.package']
def framework = project.properties['android.framework']

// 1. sources in the build
def src = new File(base, 'src/main/java'), sel = new File(target, 'selected/src/main/java')
def out = new File(base, 'build/excluded-sources.txt').readLines()*.trim().findAll { it && !it.startsWith('#') } as Set
def keep = [] as Set
src.eachFileRecurse(groovy.io.FileType.FILES) { f ->
  def rel = base.toPath().relativize(f.toPath()).toString()
  if (rel in out) return
  def r = src.toPath().relativize(f.toPath()).toString()
  keep << r
  def d = new File(sel, r)
  if (!d.exists() || d.lastModified() != f.lastModified() || d.length() != f.length()) {
    d.parentFile.mkdirs(); d.bytes = f.bytes; d.setLastModified(f.lastModified())
  }
}
if (sel.exists()) sel.eachFileRecurse(groovy.io.FileType.FILES) { f ->
  if (!(sel.toPath().relativize(f.toPath()).toString() in keep)) f.delete()
}

// 2. library res that Debian's aapt (framework API 29) reads
def fwAttrs = [] as Set, fwRes = [] as Set
"aapt dump resources ${framework}".execute().text.eachMatch(/spec resource 0x\w+ android:(\w+)\/([\w.]+)/) { m, t, n ->
  fwRes << "$t/$n"; if (t == 'attr') fwAttrs << n
}
def unknown = [] as Set
def libs = new File(target, 'aar-libs.tsv').readLines().collect { it.split('\t') }
libs.each { l ->
  def res = new File(target, "aar-res/${l[0]}/res")
  def stamp = new File(target, "aar-res/${l[0]}/rewritten")
  if (!res.exists() || stamp.exists()) { if (stamp.exists()) unknown.addAll(stamp.readLines().findAll { it }); return }
  res.eachDir { d -> if ((d.name =~ /-v(\d+)/).find() && (d.name =~ /-v(\d+)/)[0][1].toInteger() >= 30) d.deleteDir() }
  def mine = [] as Set, macros = [:]
  res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    if (f.parentFile.name.startsWith('values') && f.name.endsWith('.xml'))
      f.getText('UTF-8').eachMatch(/(?s)<macro name="([^"]+)">(.*?)<\/macro>/) { m, n, v -> macros[n] = v.trim() }
  }
  res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    if (!f.name.endsWith('.xml')) return
    def t = f.getText('UTF-8'), o = t
    def fix = { String n -> if (n in fwAttrs) return null; mine << n; "android_$n" }
    if (f.parentFile.name.startsWith('values')) {
      t = t.replaceAll(/(?s)\s*<macro name="[^"]+">.*?<\/macro>/, '')
      t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
      t = t.replaceAll(/<dimen name="([^"]+)">([^<]*%)<\/dimen>/, '<item type="dimen" format="fraction" name="$1">$2</item>')
      t = t.replaceAll(/<dimen name="([^"]+)">\s*([-\d.]+)\s*<\/dimen>/, '<item type="dimen" format="float" name="$1">$2</item>')
      t = t.replaceAll(/<attr ([^>]*?)name="android:(\w+)"([^>]*)>/) { m, pre, n, rest ->
        def r = fix(n); r ? "<attr name=\"$r\"/>" : "<attr ${pre.replaceAll(/format="[^"]*"\s*/, '')}name=\"android:$n\"${rest.replaceAll(/\s*format="[^"]*"/, '')}>"
      }
      t = t.replaceAll(/<item name="android:(\w+)"/) { m, n -> def r = fix(n); r ? "<item name=\"$r\"" : m }
    } else {
      t = t.replaceAll(/\s+android:(\w+)="[^"]*"/) { m, n -> n in fwAttrs ? m : '' }
      t = t.replaceAll(/"@id\//, '"@+id/')
    }
    macros.each { n, v -> t = t.replace("@macro/$n", v) }
    t = t.replaceAll(/\?android:attr\/(\w+)/) { m, n -> def r = fix(n); r ? "?attr/$r" : m }
    t = t.replaceAll(/@android:(\w+)\/([\w.]+)/) { m, ty, n -> (ty == 'attr' || "$ty/$n" in fwRes) ? m : '@null' }
    if (t != o) f.setText(t, 'UTF-8')
  }
  stamp.text = mine.join('\n')
  unknown.addAll(mine)
}
def extra = new File(target, 'extra-res/values'); extra.mkdirs()
new File(extra, 'android_attrs.xml').text = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
  unknown.sort().collect { "  <attr name=\"android_$it\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n" }.join() +
  '</resources>\n'

// 3. aapt
def gen = new File(target, 'generated-sources/r'); gen.deleteDir(); gen.mkdirs()
def symbols = new File(target, 'r-symbols'); symbols.deleteDir(); symbols.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '--min-sdk-version', '24',
           '--target-sdk-version', '34', '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-S', new File(base, 'src/main/res').path, '-S', new File(target, 'extra-res').path]
libs.each { l -> def r = new File(target, "aar-res/${l[0]}/res"); if (r.exists()) cmd += ['-S', r.path] }
def assets = new File(base, 'src/main/assets'); if (assets.exists()) cmd += ['-A', assets.path]
cmd += ['-I', framework, '-J', gen.path, '--output-text-symbols', symbols.path, '-F', new File(target, 'resources.ap_').path]
def p = new ProcessBuilder(cmd).redirectErrorStream(true).start()
def text = p.inputStream.text
if (p.waitFor() != 0) { log.error(text); throw new RuntimeException('aapt failed') }

// 4. R classes and BuildConfig: a library's R holds its own R.txt names, with the values of the merged table
def merged = [:]
new File(symbols, 'R.txt').eachLine { line ->
  def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
  if (m) merged["${m[0][2]}/${m[0][3]}"] = [m[0][1], m[0][4]]
}
def writeR = { String pkg, Collection<String> keys ->
  def byType = keys.groupBy { it.split('/')[0] }
  def sb = new StringBuilder("package $pkg;\n\npublic final class R {\n")
  byType.keySet().sort().each { t ->
    sb << "  public static final class $t {\n"
    byType[t].sort().unique().each { k ->
      def v = merged[k]
      if (v) sb << "    public static ${v[0] == 'int' ? 'final ' : ''}${v[0]} ${k.split('/')[1]} = ${v[0] == 'int' ? v[1] : 'new int[]' + v[1]};\n"
    }
    sb << "  }\n"
  }
  sb << "}\n"
  def f = new File(gen, pkg.replace('.', '/') + '/R.java'); f.parentFile.mkdirs(); f.text = sb.toString()
}
def byPkg = [:]
libs.each { l ->
  def rtxt = new File(target, "aar-res/${l[0]}/R.txt")
  if (l.size() < 2 || !l[1] || l[1] == appPkg || !rtxt.exists()) return
  byPkg.get(l[1], [] as Set).addAll(rtxt.readLines().collect { def m = it =~ /^\S+ (\w+) (\w+) /; m ? "${m[0][1]}/${m[0][2]}" : null }.findAll { it })
}
byPkg.each { pkg, keys -> if (keys) writeR(pkg, keys) }
def done = byPkg.keySet() + [appPkg]
def appR = new File(gen, appPkg.replace('.', '/') + '/R.java').text
new File(base, 'build/r-packages.txt').readLines()*.trim().findAll { it && !it.startsWith('#') && !(it in done) }.each { pkg ->
  def f = new File(gen, pkg.replace('.', '/') + '/R.java'); f.parentFile.mkdirs()
  f.text = appR.replaceFirst(/package [\w.]+;/, "package $pkg;")
}
def bc = new File(gen, appPkg.replace('.', '/') + '/BuildConfig.java')
bc.text = """package $appPkg;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "$appPkg";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = ${project.properties['app.versionCode']};
  public static final String VERSION_NAME = "${project.version}";
  public static final String BRANCH_NAME = "${project.properties['app.branch']}";
}
"""
project.addCompileSourceRoot(gen.path)
