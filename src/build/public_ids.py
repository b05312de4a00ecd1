"""Writes res/values/public.xml: each id and layout that src/main/res defines keeps its value in R$id/R$layout."""
import glob, os, re

src = 'src/main/java/ltd/deepblue/eip/'
table = {}
for kind in ('id', 'layout'):
    text = open(src + 'R$' + kind + '.java', encoding='utf-8').read()
    table[kind] = {m[0]: int(m[1]) for m in re.findall(r'int (\w+) = (\d+);', text)}
defined = {'id': set(), 'layout': set()}
in_values = set()
for f in glob.glob('src/main/res/**/*.xml', recursive=True):
    if os.path.basename(f) == 'public.xml':
        continue
    if os.path.basename(os.path.dirname(f)).split('-')[0] == 'layout':
        defined['layout'].add(os.path.basename(f)[:-4])
    text = open(f, encoding='utf-8').read()
    defined['id'].update(re.findall(r'@\+id/(\w+)', text))
    declared = re.findall(r'<item[^>]*type="id"[^>]*name="(\w+)"', text) + re.findall(r'<item[^>]*name="(\w+)"[^>]*type="id"', text)
    defined['id'].update(declared)
    in_values.update(declared)
lines = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- written by src/build/public_ids.py -->', '<resources>']
# aapt checks <public> ids before it reads the layouts' @+id, so those are declared here too
lines += ['    <item type="id" name="%s"/>' % name for name in sorted(defined['id'] - in_values) if name in table['id']]
for kind in ('id', 'layout'):
    for name, value in sorted(table[kind].items(), key=lambda e: e[1]):
        if name in defined[kind]:
            lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, value))
lines.append('</resources>')
out = '\n'.join(lines) + '\n'
path = 'src/main/res/values/public.xml'
if not os.path.exists(path) or open(path, encoding='utf-8').read() != out:
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w', encoding='utf-8').write(out)
