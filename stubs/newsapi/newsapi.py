#!/usr/bin/env python3
"""Stand-in for the app's own news API (feeds, posts, sections, search, games, flash news and the
notification centre), which can't be had here. It serves 127.0.0.1 only, reads a folder of JSON
documents at start and computes every answer from them, in the JSON the app's data objects
(jalvero.starship.core.network.dataobject) parse. Every selfLink and next link points back at it.

    python3 stubs/newsapi/newsapi.py [--port 8765] [--data stubs/newsapi/sample]

The folder holds sections.json, posts/*.json, games.json, archive.json, onboarding.json, media/ (the
audio and video files that posts name by a relative url) and, optionally, flash.json (the flash-news message). The app is pointed at the server by its own
preferences: apiMockEnabled + apiMockAddress (or postsListUrl), and gameBaseUrl for archives.
"""
import argparse
import glob
import json
import os
import threading
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, quote, urlencode, urljoin, urlsplit

PAGE_SIZE = 10
CARD = "application/vnd.jalvero.tordeno.cardV2+json"
VIDEO = "application/vnd.example.tordeno.video+json"


def load(folder):
    """Reads the folder at every request, so a post added to it shows up without a restart."""
    def read(name, default):
        path = os.path.join(folder, name)
        return json.load(open(path, encoding="utf-8")) if os.path.exists(path) else default
    posts = [json.load(open(p, encoding="utf-8")) for p in sorted(glob.glob(os.path.join(folder, "posts", "*.json")))]
    posts.sort(key=lambda p: p.get("published", ""), reverse=True)
    return {"sections": read("sections.json", []), "posts": posts, "games": read("games.json", []),
            "archive": read("archive.json", []), "onboarding": read("onboarding.json", {}),
            "flash": read("flash.json", None)}


def text(value):
    return {"text": value} if value is not None else None


def compact(obj):
    return {k: v for k, v in obj.items() if v is not None}


def links(base, obj):
    """A post's openUrl actions, their relative urls (posts/ID: a story of the stand-in) taken relative to the server."""
    if isinstance(obj, list):
        return [links(base, o) for o in obj]
    if not isinstance(obj, dict):
        return obj
    obj = {k: links(base, v) for k, v in obj.items()}
    if obj.get("kind") == "openUrl" and "://" not in obj.get("url", "://"):
        obj["url"] = urljoin(base, obj["url"])
    return obj


def media(base, obj):
    """A post's audio or video, its url taken relative to the server (media/NAME is served from the folder)."""
    return {**obj, "url": urljoin(base, obj["url"])} if obj and obj.get("url") else obj


class Api:
    def __init__(self, folder):
        self.folder = folder
        self.devices = {}
        self.lock = threading.Lock()

    # ---- building the objects the app parses ----

    def section_name(self, data, section_id):
        return next((s["name"] for s in data["sections"] if s["id"] == section_id), section_id)

    def section_label(self, data, section_id):
        """A card's section: its name as a coloured text, on the section's colour when sections.json gives one."""
        section = next((s for s in data["sections"] if s["id"] == section_id), {})
        return {"color": section.get("color", "#E8E8E8"), "text": text(self.section_name(data, section_id))}

    def feed_item(self, base, data, post, kind=None):
        link = f"{base}posts/{post['id']}"
        item = compact({
            "kind": kind or post.get("kind", "stdPost"), "id": post["id"], "selfLink": link,
            "title": text(post.get("title")), "lead": text(post.get("lead")),
            "section": text(self.section_name(data, post["sections"][0])) if post.get("sections") else None,
            "published": post.get("published"), "modified": post.get("modified"), "readTime": post.get("readTime"),
            "visual": {"kind": "photo", "url": post["photo"]} if post.get("photo") else None,
            "sharing": {"url": link, "title": post.get("title")},
            "audio": media(base, post.get("audio")), "author": post.get("author"), "bookmark": {"id": post["id"], "selfLink": link},
        })
        if post.get("video"):
            item["embedded"] = self.embedded(base, post)
        return item

    def embedded(self, base, post):
        video = media(base, post["video"])
        return {"media": compact({"uid": post["id"], "url": video["url"], "thumbnail": video.get("thumbnail", "")}),
                "title": text(post.get("title")), "sharing": {"url": f"{base}posts/{post['id']}", "title": post.get("title")}}

    def card(self, base, data, post):
        """A post in the card format: its photo, title, dates and text as modules, then its own modules."""
        modules = []
        if post.get("photo"):
            modules.append({"kind": "photo", "photo": {"url": post["photo"]}})
        modules.append({"kind": "text", "text": {"text": post.get("title", "")}})
        if post.get("published"):
            modules.append(compact({"kind": "publicationDates", "published": post["published"],
                                    "modified": post.get("modified"), "readTime": post.get("readTime")}))
        modules += [{"kind": "text", "text": {"text": p}} for p in post.get("text", "").split("\n\n") if p]
        if post.get("audio"):
            modules.append({"kind": "audio", "audio": media(base, post["audio"])})
        if post.get("video"):
            modules.append({"kind": "video", "video": media(base, post["video"])})
        modules += links(base, post.get("modules", []))
        link = f"{base}posts/{post['id']}"
        return {"data": compact({
            "id": post["id"], "kind": post.get("kind", "stdPost"), "selfLink": link,
            "sharing": {"url": link, "title": post.get("title")}, "bookmark": {"id": post["id"], "selfLink": link},
            "section": self.section_label(data, post["sections"][0]) if post.get("sections") else None,
            "published": post.get("published"), "modified": post.get("modified"), "items": modules})}

    def page(self, items, query, link):
        """One page of items, with the link of the next page (same query, page + 1) while more remain."""
        page = int(query.get("page", ["1"])[0])
        size = int(query.get("pageSize", [str(PAGE_SIZE)])[0])
        start = (page - 1) * size
        next_link = None
        if start + size < len(items):
            next_link = link + "?" + urlencode({**{k: v for k, v in query.items() if k != "page"}, "page": [page + 1]}, doseq=True)
        return {"items": items[start:start + size], "nextLink": next_link, "total": len(items)}, next_link

    def feed(self, feed_id, content, accept, base):
        if "feedPagination" in accept:
            return {"data": compact(content)}
        return {"data": {"id": feed_id, "kind": "feed", "selfLink": f"{base}feeds/{feed_id}",
                         "blocks": [{"content": compact(content)}]}}

    # ---- answering ----

    def answer(self, method, path, query, headers, body, base):
        """Returns (status, content type, JSON object, extra headers)."""
        data = load(self.folder)
        accept = headers.get("Accept", "")
        parts = [p for p in path.split("/") if p]
        posts = {p["id"]: p for p in data["posts"]}
        if parts == ["feeds", "main"]:
            wanted = query.get("sections", [])
            chosen = [p for p in data["posts"] if not wanted or set(wanted) & set(p.get("sections", []))]
            content, _ = self.page([self.feed_item(base, data, p) for p in chosen], query, f"{base}feeds/main")
            return 200, "application/vnd.jalvero.tordeno.feedV2+json", self.feed("main", content, accept, base), {}
        if parts == ["feeds", "showcase"]:
            carousels = []
            for section in data["sections"]:
                items = [self.feed_item(base, data, p) for p in data["posts"] if section["id"] in p.get("sections", [])]
                if items:
                    carousels.append(self.carousel(base, section, items))
            return 200, "application/vnd.jalvero.tordeno.feedV2+json", self.feed("showcase", {"items": carousels}, accept, base), {}
        if len(parts) == 2 and parts[0] == "carousels":
            section = next((s for s in data["sections"] if s["id"] == parts[1]), None)
            if section is None:
                return 404, "application/json", {"error": "no such carousel"}, {}
            items = [self.feed_item(base, data, p) for p in data["posts"] if section["id"] in p.get("sections", [])]
            return 200, "application/vnd.jalvero.tordeno.carouselV2+json", {"data": self.carousel(base, section, items)}, {}
        if parts == ["games", "feed", "gamecenter"]:
            items = [self.game_post(base, g) for g in data["games"]]
            if data["archive"]:
                items.append(self.archive_carousel(base, data["archive"]))
            return 200, "application/vnd.jalvero.tordeno.feedV2+json", self.feed("gamecenter", {"items": items}, accept, base), {}
        if parts == ["games", "archive"]:
            return 200, "application/vnd.jalvero.tordeno.games.archive+json", self.archive(base, data, query), {}
        if len(parts) == 2 and parts[0] == "games":
            game = next((g for g in data["games"] if g["id"] == parts[1]), None)
            if game is None:
                return 404, "application/json", {"error": "no such game"}, {}
            return 200, "application/vnd.jalvero.tordeno.htmlGame+json", compact({
                "id": game["id"], "kind": "htmlGame",
                "game": {"url": f"{base}games/{game['id']}/index.html", "type": game.get("type", "html")},
                "buttonText": text(game.get("button", "Jouer")), "label": text(game.get("title")),
                "text": text(game.get("description")), "progression": game.get("progression")}), {}
        if len(parts) == 3 and parts[0] == "games" and parts[2] == "index.html":
            page = os.path.join(self.folder, "games", parts[1] + ".html")
            if not os.path.exists(page):
                return 404, "application/json", {"error": "no such game page"}, {}
            return 200, "text/html; charset=utf-8", open(page, encoding="utf-8").read(), {}
        if parts == ["lannedex", "active"]:
            if not data["flash"]:
                return 204, None, None, {}
            return 200, "application/vnd.jalvero.tordeno.lannedex.v2+json", {"data": data["flash"]}, {}
        if parts == ["search", "stories"]:
            q = query.get("q", [""])[0].lower()
            found = [self.feed_item(base, data, p, "searchResultPost") for p in data["posts"]
                     if q and (q in p.get("title", "").lower() or q in p.get("text", "").lower())]
            content, _ = self.page(found, query, f"{base}search/stories")
            return 200, "application/vnd.jalvero.tordeno.searchResult+json", {"data": compact(content)}, {}
        if parts == ["sections", "app"]:
            return 200, "application/vnd.jalvero.tordeno.sections+json", {"data": {
                "id": "app", "kind": "sections", "selfLink": f"{base}sections/app",
                "items": self.section_tree(base, data["sections"], None)}}, {}
        if len(parts) == 2 and parts[0] == "posts":
            post = posts.get(parts[1])
            if post is None:
                return 404, "application/json", {"error": "no such post"}, {}
            if VIDEO in accept and post.get("video"):
                return 200, VIDEO, self.embedded(base, post), {}
            if "cardV2" not in accept and "Post" in accept:
                return 200, f"application/vnd.jalvero.tordeno.{post.get('kind', 'stdPost')}+json", {"data": self.feed_item(base, data, post)}, {}
            return 200, CARD, self.card(base, data, post), {}
        if len(parts) == 1 and parts[0] in posts and "Post" in accept:
            # A post as a feed item at the API's base with its id appended (FeedItemRepository.fetchFeedItem: the
            # resume card's post, asked at postsListUrl + id).
            post = posts[parts[0]]
            return 200, f"application/vnd.jalvero.tordeno.{post.get('kind', 'stdPost')}+json", {"data": self.feed_item(base, data, post)}, {}
        if len(parts) == 2 and parts[0] == "media" and os.path.isfile(os.path.join(self.folder, "media", parts[1])):
            kind = {".wav": "audio/wav", ".mp3": "audio/mpeg", ".mp4": "video/mp4"}.get(os.path.splitext(parts[1])[1], "application/octet-stream")
            return 200, kind, open(os.path.join(self.folder, "media", parts[1]), "rb").read(), {}
        if len(parts) == 2 and parts[0] == "s" and parts[1] in posts:
            return 302, None, None, {"Location": f"{base}posts/{parts[1]}"}
        if parts[:1] == ["notifCenter"]:
            return self.notif_center(method, parts[1:], body, data)
        return 404, "application/json", {"error": "not found"}, {}

    def carousel(self, base, section, items):
        return {"kind": "carouselV2", "id": f"showcase-{section['id']}", "selfLink": f"{base}carousels/{section['id']}",
                "title": {"text": section["name"]}, "header": {"title": {"text": section["name"]}}, "items": items}

    def game_post(self, base, game):
        return compact({"kind": "gamePost", "id": game["id"], "gameLink": f"{base}games/{game['id']}",
                        "gameLabel": {"text": game["title"]}, "texts": [text(game.get("description", ""))],
                        "visual": {"kind": "photo", "url": game["visual"]} if game.get("visual") else None,
                        "button": text(game.get("button", "Jouer")), "progression": game.get("progression")})

    def archive_carousel(self, base, archive):
        """The game center's archive row: a carousel holding the card that opens the games' archive."""
        visual = next((i["visual"] for i in archive if i.get("visual")), "https://images.example/archives.jpg")
        return {"kind": "carouselV2", "id": "games-archives", "selfLink": f"{base}games/archive", "layout": "semiCompact",
                "header": {"title": {"text": "Archives"}},
                "items": [{"kind": "gameArchivesPost", "id": "archives", "label": {"text": f"{len(archive)} parties en archives"},
                           "visual": {"kind": "photo", "url": visual}}]}

    def archive(self, base, data, query):
        level = query.get("level", [""])[0]
        progress = query.get("progress", ["any"])[0]

        def matches(item):
            p = item.get("progression") or 0
            return {"unplayed": p == 0, "inProgress": 0 < p < 1, "completed": p >= 1}.get(progress, True)
        items = [i for i in data["archive"] if (not level or i.get("level") == level) and matches(i)]
        items = [compact({"gameId": i["gameId"], "gameLink": f"{base}games/{i['gameId']}", "text": {"text": i["title"]},
                          "visualUrl": i.get("visual"), "progression": i.get("progression")}) for i in items]
        content, next_link = self.page(items, query, f"{base}games/archive")
        page = int(query.get("page", ["1"])[0])
        current = f"{base}games/archive?" + urlencode({**query, "page": [page]}, doseq=True)
        return {"data": compact({"blocks": [{"id": level or "all", "title": {"text": level or "all"}, "items": content["items"]}],
                                 "currentPage": current, "nextPage": next_link})}

    def section_tree(self, base, sections, parent):
        return [compact({"id": s["id"], "name": s["name"], "selflink": f"{base}feeds/main?sections={quote(s['id'])}",
                         "parentId": parent, "children": self.section_tree(base, sections, s["id"]) or None})
                for s in sections if s.get("parentId") == parent]

    def notif_center(self, method, parts, body, data):
        """Devices and their topic subscriptions, kept in memory."""
        categories = data["onboarding"].get("categories", [])
        if parts == ["onboarding"]:
            return 200, "application/vnd.jalvero.notifCenter.onboarding+json", {"data": data["onboarding"]}, {}
        if parts[:1] != ["devices"]:
            return 404, "application/json", {"error": "not found"}, {}
        with self.lock:
            if len(parts) == 1 and method == "POST":
                request = json.loads(body or "{}")
                device = str(uuid.uuid4())
                self.devices[device] = {"info": request, "topics": set(request.get("subscriptions") or [])}
                return 200, "application/vnd.jalvero.notifCenter.device+json", {"data": {
                    "id": device, "secret": uuid.uuid4().hex, "categories": self.subscriptions(categories, device)}}, {}
            if len(parts) < 2 or parts[1] not in self.devices:
                return 404, "application/json", {"error": "no such device"}, {}
            device = self.devices[parts[1]]
            if len(parts) == 2 and method == "PUT":
                device["info"].update(json.loads(body or "{}"))
                return 200, "application/vnd.jalvero.notifCenter.device+json", {"data": {"id": parts[1]}}, {}
            if len(parts) == 3 and parts[2] == "subscriptions":
                return 200, "application/vnd.jalvero.notifCenter.deviceSubscriptions+json", {"data": {
                    "categories": self.subscriptions(categories, parts[1])}}, {}
            if len(parts) == 4 and parts[2] == "subscriptions":
                if method == "DELETE":
                    device["topics"].discard(parts[3])
                elif method in ("PUT", "POST"):
                    device["topics"].add(parts[3])
                return 200, "application/vnd.jalvero.notifCenter.deviceTopicSubscription+json", {
                    "topicId": parts[3], "enabled": parts[3] in device["topics"]}, {}
        return 404, "application/json", {"error": "not found"}, {}

    def subscriptions(self, categories, device):
        topics = self.devices[device]["topics"]
        return [{**c, "topics": [{**t, "enabled": t["id"] in topics} for t in c.get("topics", [])]} for c in categories]


def serve(api, port):
    class Handler(BaseHTTPRequestHandler):
        def handle_any(self):
            url = urlsplit(self.path)
            body = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8")
            base = f"http://{self.headers.get('Host', f'127.0.0.1:{port}')}/"
            status, kind, obj, extra = api.answer(self.command, url.path, parse_qs(url.query), self.headers, body, base)
            payload = obj if isinstance(obj, bytes) else b"" if obj is None else (
                obj if isinstance(obj, str) else json.dumps(obj, ensure_ascii=False)).encode("utf-8")
            self.send_response(status)
            if kind:
                self.send_header("Content-Type", kind)
            for key, value in extra.items():
                self.send_header(key, value)
            self.send_header("Content-Length", str(len(payload)))
            self.end_headers()
            if self.command != "HEAD":
                self.wfile.write(payload)

        do_GET = do_HEAD = do_POST = do_PUT = do_DELETE = handle_any

    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print(f"news API stand-in on http://127.0.0.1:{server.server_port}/", flush=True)
    server.serve_forever()


if __name__ == "__main__":
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int, default=8765)
    parser.add_argument("--data", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "sample"))
    args = parser.parse_args()
    serve(Api(args.data), args.port)
