// Build step run at validate by maven-scripting-plugin (it needs no dependency resolution).
// Maven puts no AAR on a class path, so for each node of the graph that dependency:tree wrote
// (target/aar-tree.txt) this script:
//  - whose .jar Central lacks: writes the AAR's classes.jar as <a>-<v>.jar into target/aar-repo,
//    the file repository that the pom declares, so that ordinary resolution finds it;
//  - named with <type>aar</type>: merges its classes into target/aar-merged.jar (a system dependency);
//  - extracts its res/ and, with aapt, builds the resource table that Robolectric reads
//    (target/app.ap_) and the libraries' R classes (target/generated-sources/r).
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

def basedir = project.basedir
def target = new File(project.build.directory)
def m2 = new File(project.projectBuildingRequest.localRepository.basedir)
def central = project.remoteArtifactRepositories.find { it.id == 'central' }.url.replaceAll('/$', '')

def exists = { String url ->
    def c = (HttpURLConnection) new URL(url).openConnection()
    c.requestMethod = 'HEAD'
    c.responseCode == 200
}
def download = { String url, File to ->
    to.parentFile.mkdirs()
    def tmp = new File(to.path + '.part')
    new URL(url).withInputStream { i -> tmp.withOutputStream { o -> o << i } }
    tmp.renameTo(to)
}

def nodes = new LinkedHashSet()
new File(target, 'aar-tree.txt').eachLine { line ->
    def parts = line.tokenize(' ')
    if (parts.size() < 2) return
    def c = parts[1].split(':')
    // g:a:type:version:scope (a classifier makes six parts: those are plain jars)
    if (c.length == 5) nodes << [c[0], c[1], c[2], c[3]]
}

def aars = []
def merged = []
nodes.each { g, a, type, v ->
    if (type != 'jar' && type != 'aar') return
    def dir = "${g.replace('.', '/')}/$a/$v"
    def jar = new File(m2, "$dir/$a-${v}.jar")
    def aar = new File(m2, "$dir/$a-${v}.aar")
    if (!aar.exists()) {
        if (type == 'jar' && (jar.exists() || exists("$central/$dir/$a-${v}.jar"))) return
        if (!exists("$central/$dir/$a-${v}.aar")) return
        download("$central/$dir/$a-${v}.aar", aar)
    }
    aars << aar
    if (type == 'aar') { merged << aar; return }
    def out = new File(target, "aar-repo/$dir/$a-${v}.jar")
    if (!out.exists()) {
        out.parentFile.mkdirs()
        new ZipFile(aar).withCloseable { z ->
            def e = z.getEntry('classes.jar')
            if (e) out.withOutputStream { o -> o << z.getInputStream(e) }
            else new ZipOutputStream(new FileOutputStream(out)).close()
        }
    }
}

// classes of the AARs named with <type>aar</type>, in one jar
def mergedJar = new File(target, 'aar-merged.jar')
def seen = new HashSet()
new ZipOutputStream(new FileOutputStream(mergedJar)).withCloseable { zo ->
    merged.each { aar ->
        new ZipFile(aar).withCloseable { z ->
            def e = z.getEntry('classes.jar')
            if (!e) return
            def inner = File.createTempFile('classes', '.jar')
            inner.withOutputStream { o -> o << z.getInputStream(e) }
            new ZipFile(inner).withCloseable { cz ->
                cz.entries().each { ce ->
                    if (ce.directory || !seen.add(ce.name)) return
                    zo.putNextEntry(new ZipEntry(ce.name))
                    zo << cz.getInputStream(ce)
                    zo.closeEntry()
                }
            }
            inner.delete()
        }
    }
}

// each AAR's res/, mended where aapt v1 cannot read it, and its package
def resRoot = new File(target, 'aar-res')
resRoot.deleteDir()
def resDirs = []
def packages = new LinkedHashSet()
aars.each { aar ->
    new ZipFile(aar).withCloseable { z ->
        def manifest = z.getEntry('AndroidManifest.xml')
        def pkg = manifest ? (z.getInputStream(manifest).text =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : null } : null
        def res = z.entries().findAll { !it.directory && it.name.startsWith('res/') }
        if (!pkg || res.isEmpty()) return
        def dir = new File(resRoot, aar.name - '.aar')
        res.each { e ->
            def f = new File(dir, e.name)
            f.parentFile.mkdirs()
            if (e.name.endsWith('.xml')) {
                f.text = z.getInputStream(e).getText('UTF-8')
                        .replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                        .replaceAll(/<attr name="android:lStar"\s*\/>/, '')
                        .replaceAll(/\s+android:lStar="[^"]*"/, '')
            } else {
                f.withOutputStream { o -> o << z.getInputStream(e) }
            }
        }
        resDirs << new File(dir, 'res')
        packages << pkg
    }
}
packages.remove('com.talvalia.learn')

def gen = new File(target, 'generated-sources/r')
gen.deleteDir()
gen.mkdirs()
def apk = new File(target, 'app.ap_')
def cmd = ['aapt', 'package', '-f', '-m', '-J', gen.path,
           '-M', new File(basedir, 'src/main/AndroidManifest.xml').path,
           '-I', '/usr/share/android-framework-res/framework-res.apk',
           '-F', apk.path, '--auto-add-overlay', '--no-version-vectors',
           '-S', new File(basedir, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
def assets = new File(basedir, 'src/main/assets')
if (assets.isDirectory()) cmd += ['-A', assets.path]
if (packages) cmd += ['--extra-packages', packages.join(':')]
def p = cmd.execute()
def err = new StringBuffer()
p.consumeProcessOutput(new StringBuffer(), err)
if (p.waitFor() != 0) throw new IllegalStateException("aapt failed:\n$err")
// the app's R.java is checked in with its fixed ids (res/values/public.xml pins them)
new File(gen, 'com/talvalia/learn/R.java').delete()
project.addCompileSourceRoot(gen.path)

// what Robolectric reads to find the app's resources, manifest and assets
def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_resource_apk=${apk.path}
android_merged_manifest=${new File(basedir, 'src/main/AndroidManifest.xml').path}
android_merged_assets=${new File(basedir, 'src/main/assets').path}
android_custom_package=com.talvalia.learn
"""
println("aar: ${aars.size()} AARs, ${merged.size()} merged, ${packages.size()} R packages")
