// Resolves the Android library graph listed in build/android-libs.txt (plain Maven cannot: AARs, exact ranges).
// Highest version wins; the versions a POM's dependencyManagement pins count for modules already in the graph.
// Jars join the project as ordinary dependencies; each AAR's classes.jar (and libs/*.jar) is installed into the
// local repository under a classifier and joins the same way. AAR res/ folders are unpacked for aapt.
import org.apache.maven.artifact.versioning.ComparableVersion
import org.apache.maven.model.Dependency
import org.apache.maven.model.Exclusion
import java.util.zip.ZipFile
import groovy.xml.XmlSlurper

def base = project.basedir
def target = new File(project.build.directory)
def repo = new File(session.localRepository.basedir)
def central = 'https://repo.maven.apache.org/maven2/'
def offline = session.isOffline()

def fetch = { String g, String a, String v, String ext ->
  def rel = "${g.replace('.', '/')}/${a}/${v}/${a}-${v}.${ext}"
  def f = new File(repo, rel)
  if (f.exists()) return f
  def miss = new File(repo, rel + '.missing')
  if (miss.exists() || offline) return null
  for (int i = 0; i < 3; i++) {
    try {
      def c = new URL(central + rel).openConnection()
      c.connectTimeout = 20000; c.readTimeout = 60000
      if (c.responseCode == 404) { miss.parentFile.mkdirs(); miss.text = ''; return null }
      f.parentFile.mkdirs()
      def tmp = new File(f.path + '.part')
      tmp.withOutputStream { it << c.inputStream }
      tmp.renameTo(f)
      return f
    } catch (IOException e) { if (i == 2) throw e; sleep(2000) }
  }
  null
}

def roots = [], testRoots = [] as Set, pins = [:], excludes = []
new File(base, 'build/android-libs.txt').eachLine { line ->
  line = line.replaceAll('#.*', '').trim()
  if (!line) return
  def w = line.split(/\s+/)
  if (w[0] == 'pin') { def c = w[1].split(':'); pins["${c[0]}:${c[1]}".toString()] = c[2] }
  else if (w[0] == 'exclude') excludes << w[1]
  else if (w[0] == 'test') { roots << w[1]; testRoots << w[1].split(':')[0..1].join(':') }
  else roots << w[0]
}
def listText = new File(base, 'build/android-libs.txt').text
def cache = new File(target, 'aar-graph.tsv')
def cached = cache.exists() && cache.readLines()[0] == listText.md5() ? cache.readLines().drop(1)*.split('\t') : null
System.setProperty('javax.xml.parsers.SAXParserFactory', 'com.sun.org.apache.xerces.internal.jaxp.SAXParserFactoryImpl')
def slurper = new XmlSlurper(false, false)
def excluded = { String ga -> excludes.any { p -> ga ==~ p.replace('.', '\\.').replace('*', '.*') } }

def poms = [:]
def readPom
readPom = { String g, String a, String v ->
  def key = "$g:$a:$v".toString()
  if (poms.containsKey(key)) return poms[key]
  def f = fetch(g, a, v, 'pom')
  if (f == null) { poms[key] = null; return null }
  long t0 = System.currentTimeMillis()
  def x = slurper.parse(f)
  if (poms.size() % 200 == 0) log.info("android libraries: reading POM ${poms.size()}: $key")
  def props = [:], dm = [:]
  def parent = null
  if (x.parent.size()) {
    parent = readPom(x.parent.groupId.text(), x.parent.artifactId.text(), x.parent.version.text())
    if (parent) { props.putAll(parent.props); dm.putAll(parent.dm) }
  }
  props['project.version'] = v; props['project.groupId'] = g; props['pom.version'] = v
  props['project.parent.version'] = x.parent.version.text()
  x.properties.children().each { props[it.name()] = it.text() }
  def sub = { String s -> s ? s.replaceAll(/\$\{([^}]+)\}/) { m, k -> props.containsKey(k) ? props[k] : m } : s }
  x.dependencyManagement.dependencies.dependency.each { d ->
    def dg = sub(d.groupId.text()), da = sub(d.artifactId.text()), dv = sub(d.version.text())
    if (d.scope.text() == 'import' && d.type.text() == 'pom') {
      def bom = readPom(dg, da, dv.replaceAll(/[\[\]()]/, '').split(',')[0])
      if (bom) bom.dm.each { k, val -> if (!dm.containsKey(k)) dm[k] = val }
    } else dm["$dg:$da".toString()] = dv
  }
  def deps = []
  x.dependencies.dependency.each { d ->
    def scope = d.scope.text() ?: 'compile'
    if (!(scope in ['compile', 'runtime']) || d.optional.text() == 'true') return
    def dg = sub(d.groupId.text()), da = sub(d.artifactId.text())
    def dv = sub(d.version.text()) ?: dm["$dg:$da".toString()]
    if (!dv) { log.warn("no version for $dg:$da in $key"); return }
    deps << [ga: "$dg:$da".toString(), v: dv]
  }
  def p = [packaging: sub(x.packaging.text()) ?: 'jar', props: props, dm: dm, deps: deps]
  if (System.currentTimeMillis() - t0 > 500) log.info("slow POM $key: ${System.currentTimeMillis() - t0} ms, ${dm.size()} managed")
  poms[key] = p
  p
}
def bound = { String v -> v.replaceAll(/[\[\]()]/, '').split(',').findAll { it }.last() }
def newer = { String a, String b -> b == null || new ComparableVersion(a) > new ComparableVersion(b) }

def versions = [:]
def reach = [:], mainReach = [] as Set
if (cached) cached.each { r -> versions[r[0]] = r[1]; reach[r[0]] = [packaging: r[2]]; if (r[3] == 'compile') mainReach << r[0] }
else {
roots.each { def c = it.split(':'); versions["${c[0]}:${c[1]}".toString()] = c[2] }
boolean changed = true
int round = 0
while (changed) {
  changed = false
  log.info("android libraries: round ${++round}, ${poms.size()} POMs read")
  reach = [:]
  def queue = new ArrayDeque(roots.collect { it.split(':')[0..1].join(':') })
  while (queue) {
    def ga = queue.poll()
    if (reach.containsKey(ga) || excluded(ga)) continue
    def v = pins[ga] ?: versions[ga]
    def c = ga.split(':')
    def p = readPom(c[0], c[1], v)
    reach[ga] = p
    if (p == null) { log.warn("no POM for $ga:$v"); continue }
    p.deps.each { d ->
      def dv = bound(d.v)
      if (newer(dv, versions[d.ga])) { versions[d.ga] = dv; changed = true }
      queue << d.ga
    }
  }
  reach.each { ga, p ->
    p?.dm?.each { k, dv ->
      if (reach.containsKey(k) && dv && !dv.contains('$')) {
        dv = bound(dv)
        if (newer(dv, versions[k])) { versions[k] = dv; changed = true }
      }
    }
  }
}

// test-only: modules reached only from test roots
def q2 = new ArrayDeque(roots.findAll { !(it.split(':')[0..1].join(':') in testRoots) }.collect { it.split(':')[0..1].join(':') })
while (q2) {
  def ga = q2.poll()
  if (ga in mainReach || !reach.containsKey(ga)) continue
  mainReach << ga
  reach[ga]?.deps?.each { q2 << it.ga }
}
cache.parentFile.mkdirs()
// An offline build that misses a POM leaves no cache, so the next online build resolves the whole graph.
if (!offline || !reach.containsValue(null)) cache.text = listText.md5() + '\n' + reach.findAll { it.value != null }.collect { ga, p ->
  [ga, pins[ga] ?: versions[ga], p.packaging, ga in mainReach ? 'compile' : 'test'].join('\t') }.join('\n') + '\n'
}

def resDirs = new File(target, 'aar-res'); resDirs.mkdirs()
def libList = new StringBuilder()
def addDep = { String g, String a, String v, String classifier, String scope ->
  def d = new Dependency(groupId: g, artifactId: a, version: v, type: 'jar', scope: scope)
  if (classifier) d.classifier = classifier
  d.addExclusion(new Exclusion(groupId: '*', artifactId: '*'))
  project.dependencies.removeAll { it.groupId == g && it.artifactId == a && it.classifier == classifier }
  project.dependencies << d
}
reach.keySet().sort().each { ga ->
  def p = reach[ga]
  if (p == null || p.packaging == 'pom') return
  def c = ga.split(':'); def v = pins[ga] ?: versions[ga]
  def scope = ga in mainReach ? 'compile' : 'test'
  def aar = p.packaging == 'aar' ? fetch(c[0], c[1], v, 'aar') : null
  if (aar == null) {
    def jar = fetch(c[0], c[1], v, 'jar')
    if (jar != null) { addDep(c[0], c[1], v, null, scope); return }
    aar = fetch(c[0], c[1], v, 'aar')
    if (aar == null) { log.warn("no artifact for $ga:$v"); return }
  }
  def dir = new File(repo, "${c[0].replace('.', '/')}/${c[1]}/${v}")
  def stamp = new File(dir, "${c[1]}-${v}-aar.unpacked")
  def out = new File(resDirs, "${c[0]}_${c[1]}_${v}")
  if (!stamp.exists() || !out.exists()) {
    def jarsDone = stamp.exists() // another build may be reading them: write the shared jars once
    out.deleteDir(); out.mkdirs()
    new ZipFile(aar).withCloseable { z ->
      z.entries().each { e ->
        if (e.directory) return
        def n = e.name
        File dest = null
        if (jarsDone && n.endsWith('.jar')) return
        if (n == 'classes.jar') dest = new File(dir, "${c[1]}-${v}-classes.jar")
        else if (n ==~ /libs\/[^\/]+\.jar/) dest = new File(dir, "${c[1]}-${v}-lib${n.substring(5, n.length() - 4).replaceAll(/[^A-Za-z0-9]/, '')}.jar")
        else if (n.startsWith('res/') || n in ['AndroidManifest.xml', 'R.txt']) dest = new File(out, n)
        if (dest) { dest.parentFile.mkdirs(); dest.withOutputStream { it << z.getInputStream(e) } }
      }
    }
    stamp.text = ''
  }
  if (new File(dir, "${c[1]}-${v}-classes.jar").exists()) addDep(c[0], c[1], v, 'classes', scope)
  dir.listFiles().findAll { it.name ==~ /${java.util.regex.Pattern.quote(c[1] + '-' + v)}-lib\w+\.jar/ }.each {
    addDep(c[0], c[1], v, it.name.substring((c[1] + '-' + v + '-').length(), it.name.length() - 4), scope)
  }
  if (scope == 'compile' && new File(out, 'AndroidManifest.xml').exists()) {
    def pkg = slurper.parse(new File(out, 'AndroidManifest.xml')).@package.text()
    libList << "${out.name}\t${pkg}\n"
  }
}
new File(target, 'aar-libs.tsv').text = libList.toString()
project.setDependencyArtifacts(null)
log.info("android libraries: ${reach.size()} modules resolved")
